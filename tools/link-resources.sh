#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR, puts its classes into target/classes and links
# src/main/res with the libraries' res through aapt. aapt writes R for the app, the same R for
# com.gestion.registros and each library's R, but none for androidx.core, whose R is kept by hand
# in src/main/java.
set -euo pipefail
FRAMEWORK_RES=$1
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d $T/classes; fi
  done
done
pkgs=com.gestion.registros
res=()
for d in $(ls -d $T/aar/*/ | sort); do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$p" != androidx.core ]; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res[@]}" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"
