#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of the AAR dependencies on the
# class path and makes the R classes with Debian's aapt.
#   $1 project dir, $2 build dir, $3 R packages the code imports (colon separated)
set -eu
base=$1; target=$2; rpkgs=$3
need=""
command -v aapt >/dev/null 2>&1 || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
command -v unzip >/dev/null 2>&1 || need="$need unzip"
if [ -n "$need" ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q $need || { apt-get update -q && apt-get install -y -q $need; }
fi

mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aapt"
res_args=(); pkgs=""
unpack() { # $1 aar file, $2 folder for its classes
  local name dir
  name=$(basename "$1" .aar); dir="$target/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
  if [ -d "$dir/libs" ]; then
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
  fi
  return 0
}
for aar in $(ls "$target"/aar-deps/main/*.aar 2>/dev/null | sort); do
  unpack "$aar" "$target/classes"
  dir="$target/aars/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
  fi
done
for aar in $(ls "$target"/aar-deps/test/*.aar 2>/dev/null | sort); do
  if [ ! -f "$target/aar-deps/main/$(basename "$aar")" ]; then unpack "$aar" "$target/test-classes"; fi
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_" \
  --extra-packages "${pkgs#:}:$rpkgs"
# The first commit keeps its own Manifest class for the app's permission.
rm -f "$target/generated-sources/r/ly/rrnjnx/com/newzby/Manifest.java"
