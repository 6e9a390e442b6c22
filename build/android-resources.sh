#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs (classes into target/classes, resources for
# aapt), gathers the Kotlin sources that the pom does not exclude, and runs Debian's aapt to write
# R.java for the app and each library package, and the resource package Robolectric loads.
set -euo pipefail
base=$1 target=$2 framework=$3
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r"

# AARs, in reverse class-path order so that the first one wins
IFS=: read -r -a paths < "$target/aar-paths.txt" || true
resargs=() pkgs=()
for ((i=${#paths[@]}-1; i>=0; i--)); do
  aar=${paths[$i]}
  [ -f "$aar" ] || continue
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects some things that aapt2 accepts; same meaning, older spelling
      find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e '
        s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      ' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Kotlin sources that the pom's exclude list leaves in
mapfile -t excludes < <(sed -n 's/.*<exclude>\(.*\.kt\)<\/exclude>.*/\1/p' "$base/pom.xml")
rm -rf "$target/kotlin-sources"; mkdir -p "$target/kotlin-sources"
for root in "$base/src/main/java" "$base/stubs/java"; do
  [ -d "$root" ] || continue
  while IFS= read -r f; do
    rel=${f#$root/} skip=
    for pat in "${excludes[@]}"; do [[ $rel == $pat ]] && skip=1; done
    [ -n "$skip" ] || { mkdir -p "$target/kotlin-sources/$(dirname "$rel")"; cp "$f" "$target/kotlin-sources/$rel"; }
  done < <(find "$root" -name '*.kt')
done

# R.java and the resource package
[ -f "$base/src/main/AndroidManifest.xml" ] || exit 0
app=()
[ -d "$base/src/main/res" ] && app+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && app+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${app[@]}" "${resargs[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
