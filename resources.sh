#!/usr/bin/env bash
# Run by the build: unpacks the aar dependencies, then Debian's aapt makes R (the app's and the three
# androidx packages') and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
target=$PWD/target
res=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" "$target/classes"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/res.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solnevik.buttonsounds
END
