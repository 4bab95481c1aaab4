#!/bin/bash
# Stands in for the Android Gradle plugin: unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path, rewrites their resources into forms that Debian's aapt1 reads, and has aapt
# make the R classes and target/resources.ap_ (the resources Robolectric loads).
set -e
cd "$(dirname "$0")/.."
T=target
# Classes only: signatures and module descriptors of the unpacked jars are dropped.
unjar() { unzip -qqo "$1" -d "$2"; rm -rf "$2/META-INF" "$2/module-info.class"; }
if [ "$1" = test ]; then
  mkdir -p $T/aar-test
  for a in $T/aars-test/*.aar; do
    d=$T/aar-test/$(basename "$a" .aar); unzip -qo "$a" -d "$d"; unjar "$d/classes.jar" $T/test-classes
  done
  exit 0
fi
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/generated-sources/r
res=(); pkgs=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" $T/classes; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
