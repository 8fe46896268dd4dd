#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into
# target/classes (test-only AARs into target/test-classes), then runs aapt once over
# src/main/res plus every AAR's res/ to make R and the resource package.
set -euo pipefail
target=$1; frameworkres=$2; base=$3
work=$target/aar-unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$target/no-sourcepath"
resargs=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -q -o "$aar")
  fi
  case $name in
    androidx.test*|*monitor*) dest=$target/test-classes ;;
    *) dest=$target/classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then (cd "$dest" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ]); fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$dest" && unzip -q -o "$jar" -x 'META-INF/*' || [ $? -eq 11 ]); done
  case $name in androidx.test*|*monitor*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$frameworkres" \
  "${resargs[@]}" "${assets[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
