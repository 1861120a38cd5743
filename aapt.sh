#!/usr/bin/env bash
# Compiles the app's and the libraries' resources with Debian's aapt: R classes for every package, the
# resource table Robolectric loads, and its test config. Run by the build (pom.xml); $1 = framework-res.apk.
set -euo pipefail
t=target; gen=$t/generated-sources/r
rm -rf "$gen" "$t/aars"; mkdir -p "$gen" "$t/classes" "$t/test-classes/com/android/tools"
for a in "$t"/aar-files/*.aar; do
  d="$t/aars/$(basename "$a" .aar)"
  mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
done
res=(); pkgs=()
for d in "$t"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 refuses <id name="x"/> in values
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
    res+=(-S "$d/res"); pkgs+=("$pkg")
  fi
done
# the test runner's own aars (androidx.test) go on the test classpath only
for a in "$t"/test-aar-files/*.aar; do
  if [ ! -f "$t/aar-files/$(basename "$a")" ]; then
    unzip -qo "$a" classes.jar -d "$t/test-aar"; unzip -qo "$t/test-aar/classes.jar" -d "$t/test-classes"
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$1" -J "$gen" --extra-packages "$extra" -F "$t/app.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=fixwifi.repairtool.mywifi
EOT
