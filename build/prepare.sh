#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (main ones into target/classes, test ones into
# target/test-aar-classes, which surefire adds to the test class path without scanning it for tests)
# and runs aapt over src/main/res plus every AAR's res, making R and target/aapt/resources.ap_.
set -euo pipefail
target=${1:-target}
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar" "$target/aapt" "$target/generated-sources/aapt"
res_args=(); packages=()
for kind in main test; do
  out="$target/classes"; [ "$kind" = test ] && out="$target/test-aar-classes"
  for aar in "$target/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$kind" = main ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -J "$target/generated-sources/aapt" -F "$target/aapt/resources.ap_" \
  --extra-packages "$extra"
