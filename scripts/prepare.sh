#!/usr/bin/env bash
# Run by the app module's build (generate-sources), after libraries/ has unpacked the AARs. Copies the first commit's sources into target/app-src,
# less those that scripts/out-of-build.txt names; copies each library's resources with the three
# fixes Debian's aapt needs; makes R for the app and the libraries, and the resources APK and
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=ralnodor.zaltevio.stickersforwhatsapp

# Sources: every .java/.kt under src/main/java but the ones out of the build.
rm -rf "$T/app-src" "$T/classes"
mkdir -p "$T/app-src"
grep -v '^\s*\(#\|$\)' scripts/out-of-build.txt | cut -f1 | sort -u > "$T/out-of-build.sorted"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | comm -23 - "$T/out-of-build.sorted" > "$T/in-build.txt"
(cd src/main/java && xargs -r -a "$top/$T/in-build.txt" cp --parents -t "$top/$T/app-src")

# Library resources, fixed for aapt: <id/> items, "@id/" references in layouts, format on android: attrs.
packages=()
res_args=()
for lib in "$T"/aar/*/; do
  name=$(basename "$lib")
  if [ -s "$lib/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$lib/res" ] || continue
  fixed="$T/aar-res/$name"
  if [ ! -d "$fixed" ] || [ "$lib/res" -nt "$fixed" ]; then
    rm -rf "$fixed"
    mkdir -p "$fixed"
    cp -r "$lib/res/." "$fixed/"
    find "$fixed" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    find "$fixed" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  res_args+=(-S "$fixed")
done

# R and the resources APK.
gen="$T/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen" "$T/test-config/com/android/tools"
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$gen" -F "$T/resources.ap_" --extra-packages "$extra"

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
