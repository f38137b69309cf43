#!/usr/bin/env bash
# Makes R for the app and for every AAR's package, the resources package that Robolectric reads,
# and every AAR's classes in the app's output. Run by Maven (generate-sources) after the AARs are copied.
set -eu
cd "$(dirname "$0")/.."
root=$PWD
out=target
aars=$out/aars
# each AAR unpacked under its repository path, so that equal file names of two groups stay apart
for aar in $(cd "$out/aar-files" && find . -name '*.aar'); do
  dir=$aars/${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir" && (cd "$dir" && jar xf "$root/$out/aar-files/$aar"); }
done
res_args=() packages=()
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_" \
  --extra-packages "$extra"
# src/main/java holds the app's own Manifest class
rm -f "$out/generated-sources/r/ev/gu/ru/wc/tte/Manifest.java"

# Maven puts no AAR on a class path: their classes join the app's output, which both class paths hold
mkdir -p "$out/classes"
for jar in $(find "$aars" -name classes.jar | sort); do
  (cd "$out/classes" && jar xf "$root/$jar")
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ev.gu.ru.wc.tte
PROPS
