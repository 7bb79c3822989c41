#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the classes of the AARs that Maven resolved (main ones
# into target/classes, test-only ones into target/test-classes), links the app's resources with
# theirs through Debian's aapt, which also writes R, and tells Robolectric where the manifest and
# the linked resources are.
set -eu
t=target
res=(-S src/main/res)
pkgs=
declare -A seen
n=0

unpack() { # $1: file listing the AARs, $2: folder for their classes
    for aar in $(tr ':' ' ' < "$1"); do
        if [ -n "${seen[$aar]:-}" ]; then continue; fi
        seen[$aar]=1
        n=$((n + 1))
        d=$t/aar/$n
        mkdir -p "$d" "$2"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
        if [ -s "$d/R.txt" ]; then
            pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
        fi
    done
}

unpack $t/aars-main.txt $t/classes
unpack $t/aars-test.txt $t/test-classes

mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.valnomex.prometricquiznew
EOF
