#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aars.
# AAR classes go into target/classes; the app's res/ and each AAR's res/ go through aapt, which writes
# R.java for the app and for every library package with resources, and target/resources.ap_
# (compiled resources, manifest, assets) that Robolectric loads through test_config.properties.
set -e
T=target; rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
# aapt 1 rejects what aapt 2 accepts: <id name="x"/>, a format on an android: attr, "@id/x" before "@+id/x"
find $T/aar -path '*/res/*' -name '*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g; s#"@id/#"@+id/#g' \
  -e 's#<attr \(format="[^"]*" \)\?name="\(android:[^"]*\)"\( format="[^"]*"\)\?#<attr name="\2"#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.aldenex.acremote.allacremotes
PROPS
