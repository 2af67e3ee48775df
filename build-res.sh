#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aars, puts their classes on the classpath
# (<target>/classes), and runs Debian's aapt over the app's and the libraries' resources, which
# writes R for the app and each library package and the resource table that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
T=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
gen=$T/generated-sources/r
mkdir -p "$T/aar" "$T/classes" "$gen" "$T/lib-ids/values" "$T/test-classes/com/android/tools"

packages=(com.applovin.sdk com.applovin.mediation)
resdirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$T/classes" && jar xf "$dir/classes.jar")
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd "$T/classes" && jar xf "$lib"); done
    # aapt v1 reads neither <id name=...> nor a format on a re-declared android: attribute.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec perl -pi -e \
        's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:\w+") format="[^"]*"/$1/g' {} +
    fi
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done

# Every library id declared up front, for ids that a library uses before its @+id.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$T"/aar/*/R.txt 2>/dev/null | awk '$2 == "id" {print "  <item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'
} > "$T/lib-ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" -S "$T/lib-ids" \
  -I "$framework" -J "$gen" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.elreria.capcutlatesttemplate
EOF
