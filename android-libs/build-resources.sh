#!/usr/bin/env bash
# Compiles the app's resources with those of every Android library (AAR) through Debian's aapt,
# writes R for the app and for each library package, puts the libraries' classes beside them and
# tells Robolectric where the manifest and the compiled resources are.
# Arguments: the app's src/main, this module's target folder, the framework-res.apk to build against.
set -euo pipefail
app=$1
target=$2
framework=$3
# Nothing to do when the compiled resources are newer than every input.
if [ -f "$target/resources.ap_" ] && [ -z "$(find "$app/res" "$app/AndroidManifest.xml" "$target/aars" \
    -newer "$target/resources.ap_" -print -quit)" ]; then
  exit 0
fi
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
classes=$target/classes
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$classes/com/android/tools"

res_dirs=(-S "$app/res")
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Forms that Android 10's aapt does not read: <id name=.../>, format= on a framework attribute,
    # and @id/ references to ids that are declared later.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's/<id name=("[^"]*")\s*\/>/<item type="id" name=\1\/>/g' \
      -e 's/(<attr name="android:[^"]*")\s+format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
      -e 's/"@id\//"@+id\//g' {} +
    res_dirs+=(-S "$dir/res")
  fi
done

rm -f "$classes"/META-INF/MANIFEST.MF "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com\.aldevel\.android$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/AndroidManifest.xml" "${res_dirs[@]}" -I "$framework" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$app/AndroidManifest.xml")
android_resource_apk=$(realpath "$target/resources.ap_")
android_custom_package=com.aldevel.android
PROPS
