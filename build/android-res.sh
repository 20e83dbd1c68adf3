#!/usr/bin/env bash
# Android build step for Maven (generate-sources). Unpacks the AARs listed in target/aars.txt, in
# class-path order: their classes go into target/classes, their res into target/aar-res, patched
# for Debian's aapt v1. aapt then compiles the app's res over the libraries' into target/app.ap_
# (the apk Robolectric loads) and writes R for the app and for every library with resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/classes $t/aar-res $t/generated-sources/r
args=(-S src/main/res)
pkgs=()
i=0
for aar in $(tr ':' ' ' < $t/aars.txt); do
    d=$t/aar-res/$i
    i=$((i + 1))
    unzip -qo "$aar" -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
    [ -d $d/res ] || continue
    # aapt v1 needs forward id references declared, rejects format on android: attrs, and
    # knows no <id/> element.
    find $d/res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    find $d/res -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' \
        -e 's/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g' \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    args+=(-S $d/res)
    if [ -s $d/R.txt ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
    -J $t/generated-sources/r --extra-packages "$extra" -F $t/app.ap_
