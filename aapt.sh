#!/bin/sh
# Run by the pom (initialize phase) after maven-dependency-plugin copied every resolved AAR to target/aar/.
# 1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, so they are on every class path;
# 2. compiles the app's res/ and every AAR's res/ with aapt v1 into R.java (one R per library package)
#    and target/resources.ap_;
# 3. writes the com/android/tools/test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
res=""; pkgs=""
for f in "$T"/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; unzip -qo "$f" classes.jar 'libs/*' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    # aapt2-only syntax that aapt v1 rejects: <id name=../>, format= on android: attrs, forward @id/ refs in layouts
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=tester.speedtest.net.best.speedtestapp
PROPS
