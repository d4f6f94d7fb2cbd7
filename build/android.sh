#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes for javac and the tests), then has
# Debian's aapt make R for the app and every library, and the resource package Robolectric reads.
set -euo pipefail
T=target
X=$T/aar/unpacked
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_args=()
res_dirs=()
packages=()
unpack() { # aar, folder its classes go to
  local dir="$X/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  true
}

# material, then appcompat, then the rest: the leftmost -S wins a clash
for aar in "$T"/aar/main/material-*.aar "$T"/aar/main/appcompat-*.aar \
    $(ls "$T"/aar/main/*.aar | grep -v -e /material- -e /appcompat-); do
  unpack "$aar" "$T/classes"
  dir="$X/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # spellings that Debian's aapt rejects
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
    res_dirs+=("$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# aapt can't resolve a forward @id/x inside one layout: declare every id beforehand
ids="$X/ids/res/values"
mkdir -p "$ids"
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${res_dirs[@]}" \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -S "$X/ids/res" -A src/main/assets \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.talrivex.sirenskins
EOF
