#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the aar libraries in target/aars, puts
# their classes on the compile path (target/classes; the test-scope ones in target/test-classes),
# and has aapt make R for the app and every library together with the resource apk that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(); pkgs=()
for aar in $t/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$aar")"); fi
  [ -f "$d/classes.jar" ] && (cd $t/classes && jar xf "../../$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $t/classes/META-INF
for aar in $t/test-aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$aar")"); fi
  (cd $t/test-classes && jar xf "../../$d/classes.jar")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.brinevo.ghost.zhushou
PROPS
