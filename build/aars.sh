#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes (and libs/*.jar) into target/aar-classes, and its
# res/ folder and package name for aapt (resources.sh). Each build starts from a fresh target/classes holding the
# AARs' classes (a copy), so that both compilers and the tests see them and no class of an earlier build stays.
set -euo pipefail
target=$1
mkdir -p "$target/aar-classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.unpacked" ] && [ "$dir/.unpacked" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$target/aar-classes" 2>/dev/null
  done
  touch "$dir/.unpacked"
done
rm -rf "$target/classes" "$target/test-classes"
cp -a "$target/aar-classes" "$target/classes"
