/*
 * Encrypts the plain server list with the key asset and writes the Base64 ciphertext as the one
 * field of a small JSON file; each path comes from the matching optional argument or falls back to
 * its repository default.
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/**
 * Makes the bundled server list src/main/assets/default_region.json from its plain source
 * src/main/assets-src/default_region.json with the app's own crypto.CryptoUtil and key asset
 * (first 16 characters, as ServerManager.getKey takes them). Run from the repository root after
 * compiling, with the compiled classes and android-all on the class path:
 *   java -cp <classes dir>:<android-all jar> build/MakeDefaultRegion.java [plain] [key] [out]
 */
public class MakeDefaultRegion {
    public static void main(String[] args) throws Exception {
        Path plain = Path.of(args.length > 0 ? args[0] : "src/main/assets-src/default_region.json");
        Path key = Path.of(args.length > 1 ? args[1] : "src/main/assets/region.key");
        Path out = Path.of(args.length > 2 ? args[2] : "src/main/assets/default_region.json");
        // Throws StringIndexOutOfBoundsException when the key file holds fewer than 16 characters;
        // anything after them, such as a trailing newline, is ignored.
        String aesKey = new String(Files.readAllBytes(key), StandardCharsets.UTF_8).substring(0, 16);
        byte[] data = crypto.CryptoUtil.encrypt(null, aesKey, Files.readString(plain));
        Files.writeString(out, "{\"data\":\"" + Base64.getEncoder().encodeToString(data) + "\"}\n");
        System.out.println("wrote " + out);
    }
}
