#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aar-files, merges their classes into target/aar/aar-classes.jar (Maven puts no AAR on a
# class path), compiles the app's resources with aapt into R.java and a resource APK for
# Robolectric, and builds the native library "keys" (src/main/cpp) with gcc.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar/classes $T/generated-sources/r $T/native $T/test-config/com/android/tools
res_args=(-S src/main/res)
packages=()
for f in $T/aar-files/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p $T/aar/$n
    (cd $T/aar/$n && unzip -qo "../../../$f")
    for j in $T/aar/$n/classes.jar $T/aar/$n/libs/*.jar; do
        [ -f "$j" ] && (cd $T/aar/classes && unzip -qo "../../../$j")
    done
    if [ -d $T/aar/$n/res ] && [ -n "$(ls $T/aar/$n/res)" ]; then
        res_args+=(-S $T/aar/$n/res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)")
    fi
done
(cd $T/aar/classes && rm -rf META-INF && jar cf ../aar-classes.jar .)
rm -rf $T/aar/classes
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I $FRAMEWORK \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.acme.thatsmenfp
PROPS
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o $T/native/libkeys.so src/main/cpp/keys.c
