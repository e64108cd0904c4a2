#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that Maven resolved (their lists come from
# maven-dependency-plugin), puts their classes on the class paths and makes R with Debian's aapt.
set -euo pipefail
base=$1
out=$2
aars=$out/aar
rm -rf "$aars" "$out/generated-sources/aapt"
mkdir -p "$aars" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt"

# unpack AAR CLASSES_DIR: the AAR into target/aar/NAME, its jars into CLASSES_DIR.
unpack() {
    local dest=$aars/$(basename "$1" .aar)
    [ -d "$dest" ] && return 0
    mkdir -p "$dest"
    unzip -qo "$1" -d "$dest"
    for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
}

IFS=: read -ra runtime < "$out/aars-runtime.txt" || true
IFS=: read -ra testing < "$out/aars-test.txt" || true
for aar in "${runtime[@]}"; do unpack "$aar" "$out/classes"; done
for aar in "${testing[@]}"; do unpack "$aar" "$out/test-classes"; done

# The runtime AARs' resources, made readable for aapt 1 (they were written for aapt 2).
res_args=()
packages=()
for aar in "${runtime[@]}"; do
    dest=$aars/$(basename "$aar" .aar)
    [ -d "$dest/res" ] || continue
    find "$dest/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$dest/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dest/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -J "$out/generated-sources/aapt" \
    --extra-packages "$extra" \
    -F "$out/resources.ap_"
