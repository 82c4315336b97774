#!/usr/bin/env bash
# Run by Maven in target/: unpacks the aars and compiles all resources into app.apk and
# the libraries' R classes.
set -e
rm -rf aar-x gen; mkdir -p aar-x gen classes; res=; pkgs=
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ -d "$d/res" ] || continue
  # aapt 1 does not know the <id name=.../> shorthand.
  grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g'
  res="$res -S $d/res"
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F app.apk \
  --custom-package androidx.appcompat --extra-packages "${pkgs#:}"
