#!/usr/bin/env bash
# Prepares what Maven can't: the AARs' classes, the linked resources
# (Debian's aapt2 against Debian's framework-res.apk) and the R classes. Run by the pom with $1 = build dir.
set -euo pipefail
B=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"

# 1. AARs: classes.jar and libs/*.jar into the class folders (test-only AARs into test-classes).
tr ':' '\n' < "$B/aars-main.txt" | sort -u > "$B/aars-main.list"
tr ':' '\n' < "$B/aars-test.txt" | sort -u | comm -23 - "$B/aars-main.list" > "$B/aars-test.list"
unpack() { # $1 aar, $2 class folder
  local dir="$B/aar/$(basename "$1" .aar)"
  if [ ! -f "$dir/.unzipped" ]; then mkdir -p "$dir"; unzip -qo "$1" -d "$dir"; touch "$dir/.unzipped"; fi
  if [ ! -f "$dir/.classes" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
    touch "$dir/.classes"
  fi
}
while read -r a; do [ -n "$a" ] && unpack "$a" "$B/classes"; done < "$B/aars-main.list"
while read -r a; do [ -n "$a" ] && unpack "$a" "$B/test-classes"; done < "$B/aars-test.list"

# 2. Resources: compile each library's res and the app's, then link them into one resource apk.
links=()
while read -r a; do
  [ -n "$a" ] || continue
  dir="$B/aar/$(basename "$a" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/res.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    links+=(-R "$dir/res.zip")
  fi
done < "$B/aars-main.list"
if [ -d "$ROOT/src/main/res" ]; then
  aapt2 compile --dir "$ROOT/src/main/res" -o "$B/res-app.zip"
  links+=(-R "$B/res-app.zip")
fi
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
aapt2 link -I "$FW" --manifest "$ROOT/src/main/AndroidManifest.xml" --auto-add-overlay "${links[@]}" "${assets[@]}" \
  --stable-ids "$ROOT/build/stable-ids.txt" --java "$B/generated-sources/r" \
  --output-text-symbols "$B/R.txt" -o "$B/resources.apk"

# 3. An R class for each library package whose AAR lists symbols, with the linked values
#    (not androidx.recyclerview: its R is src/main/java/androidx/recyclerview/R.java).
while read -r a; do
  [ -n "$a" ] || continue
  dir="$B/aar/$(basename "$a" .aar)"
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$pkg" in ""|com.elrolix.nord|androidx.recyclerview) continue ;; esac
  out="$B/generated-sources/r/${pkg//.//}"; mkdir -p "$out"
  awk 'NR == FNR { full[$2 " " $3] = $0; next } ($2 " " $3) in full { print full[$2 " " $3] }' "$B/R.txt" "$dir/R.txt" \
    | sort -s -k2,2 | awk -v pkg="$pkg" '
      BEGIN { print "package " pkg ";\n\npublic final class R {" }
      $2 != cur { if (cur != "") print "  }"; cur = $2; print "  public static final class " cur " {" }
      $1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "    public static final int[] " $3 " = " v ";"; next }
      { print "    public static final int " $3 " = " $4 ";" }
      END { if (cur != "") print "  }"; print "}" }' > "$out/R.java"
done < "$B/aars-main.list"

# 4. Where Robolectric finds the app: the manifest, the resource apk (assets inside) and the package.
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.apk
android_custom_package=com.elrolix.nord
PROPS
