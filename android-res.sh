#!/bin/sh
# Android resource step for a plain Maven build (run by exec-maven-plugin in generate-sources).
# Input:  target/aar/main/*.aar and target/aar/test/*.aar (copied there by maven-dependency-plugin).
# Output: AAR classes in target/classes (test-only AARs: target/test-classes), R.java for the app
#         and every AAR package in target/generated-sources/r, the binary resource apk
#         target/resources.ap_, and com/android/tools/test_config.properties for Robolectric.
set -eu
B=$(pwd) T=$(pwd)/target
FW=/usr/share/android-framework-res/framework-res.apk  # API 29; aapt v1
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
mkdir -p "$T/aapt" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res="" pkgs=""
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar} out="$T/classes"
  case $a in "$T"/aar/test/*) out="$T/test-classes" ;; esac
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  rm -rf "$out/META-INF"
  [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt v1 vs. what newer AARs contain: drop API 30+ qualified dirs (framework-res is API 29);
  # <id name=x/> -> <item type="id"/>; no format on redeclared android: attrs;
  # forward @id/ references -> @+id/; <dimen>30%</dimen> -> fraction item.
  find "$d/res" -maxdepth 1 -type d -name '*-v[3-9][0-9]' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#"@id/#"@+id/#g' \
    -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p" ;; esac
done

A="$B/src/main/assets" assets=""
if [ -d "$A" ]; then assets="-A $A"; else A="$T/no-assets"; mkdir -p "$A"; fi
# App res first (wins), then AAR res as overlays; one R.java per AAR package, all with final ids.
# shellcheck disable=SC2086
# foregroundServiceType "microphone" is API 30; framework-res is API 29, so aapt gets the manifest
# without it (Robolectric reads the manifest itself).
sed 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > "$T/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/aapt/AndroidManifest.xml" -S src/main/res $res -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "${pkgs#:}" $assets -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$A
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
