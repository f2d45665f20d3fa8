/*
 * Maps country codes, in both two- and three-letter forms, to numeric continent ids, and maps
 * those ids to start and end frames of a map animation. Each continent owns an 80-frame segment,
 * from 0–79 for Africa up to 480–559 for NorthAsia.
 */
package com.elrolix.nord.manager

object ContinentsManager {
    /**
     * Returned for any code not in the map; it has no frame branch, so it falls back to the
     * 240–319 segment.
     */
    const val Default = 0
    const val NorthAsia = 1
    const val SouthAsia = 2
    const val Europe = 3
    const val NorthAmerica = 4
    const val SouthAmerica = 5
    const val Africa = 6
    const val Oceania = 7
    /**
     * Has no country codes and no frame branch, so it also gets the 240–319 segment.
     */
    const val Antarctica = 8
    /**
     * End frames rise in steps of 80 from Africa (79) to NorthAsia (559). Any id without its own
     * branch gets the NorthAmerica value 319.
     */
    fun getMapEndFrame(continentId: Int) = when(continentId)
    {
        NorthAsia -> 559
        SouthAsia -> 479
        Europe -> 159
        NorthAmerica -> 319
        SouthAmerica -> 399
        Africa -> 79
        Oceania -> 239
        else -> 319
    }

    /**
     * Each start frame is its end frame minus 79, e.g. Europe 159 → 80. Ids without their own branch get 240.
     */
    fun getMapStartFrame(continentId: Int) = when(continentId)
    {
        NorthAsia -> 480
        SouthAsia -> 400
        Europe -> 80
        NorthAmerica -> 240
        SouthAmerica -> 320
        Africa -> 0
        Oceania -> 160
        else -> 240
    }

    /**
     * Lookup is exact and case-sensitive: "USA" gives 4, while "usa" or "XX" gives 0.
     */
    fun getContinentId(code: String):Int
    {
        return if(map.containsKey(code)) map[code] ?: 0 else 0
    }

    /**
     * Built on first lookup; all keys are upper case.
     */
    private val map: HashMap<String, Int> by lazy {
        return@lazy hashMapOf(
            "KR" to NorthAsia,"KOR" to NorthAsia,
            "JP" to NorthAsia, "JPN" to NorthAsia,
            "SG" to NorthAsia, "SGP" to NorthAsia,

            "IN" to SouthAsia, "IND" to SouthAsia,
            "IL" to SouthAsia, "ISR" to SouthAsia,

            "SE" to Europe, "SWE" to Europe,
            "PL" to Europe, "POL" to Europe,
            "NL" to Europe, "NLD" to Europe,
            "GB" to Europe, "GBR" to Europe,
            "ES" to Europe,"ESP" to Europe,
            "FR" to Europe, "FRA" to Europe,
            "DE" to Europe, "DEU" to Europe,

            "BR" to SouthAmerica, "BRA" to SouthAmerica,
            "CL" to SouthAmerica, "CHL" to SouthAmerica,

            "CA" to NorthAmerica, "CAN" to NorthAmerica,
            "US" to NorthAmerica, "USA" to NorthAmerica,
            "MX" to NorthAmerica, "MEX" to NorthAmerica,

            "ZA" to Africa, "ZAF" to Africa,

            "AU" to Oceania, "AUS" to Oceania
        )
    }
}
