#!/usr/bin/env bash
# Run by the libraries module's build: unpacks each AAR that the build copied into target/aar-files
# into target/aar/<artifact>, whose classes.jar the app module puts on its class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

for aar in "$T"/aar-files/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  if [ ! -f "$dir/classes.jar" ] || [ "$aar" -nt "$dir/classes.jar" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/classes.jar"
  fi
done

