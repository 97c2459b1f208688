#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the AARs that maven-dependency-plugin copied to
# target/aar-files, puts their classes on the class path, fixes their res/ for Debian's aapt 1,
# runs aapt (R, target/resources.ap_) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=$(pwd)/target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aar-files/*.aar; do
    d=$t/aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    if [ -d "$d/res" ]; then
        rm -rf "$d"/res/*-v3[0-9]
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
            -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item type="dimen" name="\1">\2</item>#g' \
            -e '/<attr name="android:lStar" ?\/>/d' {} +
        find "$d/res" -path '*/color*' -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview's R is committed under src/main/java.
    [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=rk.android.app.clockwidget
EOF
