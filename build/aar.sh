#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, from the project directory.
#   $1 = the app's package (R class). maven-dependency-plugin has copied every AAR to
#   target/aar/<groupId>.<artifactId>.aar (main) and target/aar-test/ (test only).
# 1. classes.jar (+ libs/*.jar) of every AAR -> target/classes (target/test-classes for the test AARs).
# 2. aapt: R.java for the app and one R per AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
pkg=$1
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # $1 = dir of copied AARs, $2 = class output dir
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ "$a" -nt "${a%.aar}" ] || continue
    rm -rf "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}"
  done
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
unpack_classes $T/aar $T/classes
unpack_classes $T/aar-test $T/test-classes

res=(-S src/main/res)
extra=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  "${res[@]}" \
  -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
