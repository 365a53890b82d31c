#!/usr/bin/env bash
# Run by maven-antrun at generate-sources: unzips the AARs, puts their classes on the class path,
# makes R and target/resources.ap_ with Debian's aapt, and writes Robolectric's test_config.properties.
# Args: build folder, local repository, compile AARs (path list), test AARs (path list), extra R packages, framework-res.apk
set -euo pipefail
trap 'echo "prepare.sh: failed at line $LINENO" >&2' ERR
target=$1; repo=$2; aars=$3; test_aars=$4; r_packages=$5; framework=$6
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/no-sourcepath"

unpack() { # aar, classes dir -> prints the unzipped folder
  local aar=$1 classes=$2 rel dir
  rel=${aar#"$repo"/}
  dir="$target/aars/$(dirname "$(dirname "$rel")")"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    touch "$dir/.done"
  fi
  echo "$dir"
}

res_args=(); packages=$r_packages
IFS=: read -r -a list <<< "$aars"
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [[ ":$packages:" != *":$pkg:"* ]] && packages="$packages:$pkg"
done
IFS=: read -r -a list <<< "$test_aars"
for aar in "${list[@]}"; do
  [ -n "$aar" ] && unpack "$aar" "$target/test-classes" > /dev/null
done

# aapt, skipped when neither the app's res, assets, manifest nor the AAR list changed
stamp="$target/aapt.stamp"
state=$( (echo "$packages"; printf '%s\n' "${res_args[@]}";
          find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true) | md5sum)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$state" ] || [ ! -f "$target/resources.ap_" ]; then
  mkdir -p "$target/generated-sources/aapt"
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$framework" -J "$target/generated-sources/aapt" -F "$target/resources.ap_" \
    --extra-packages "${packages#:}"
  echo "$state" > "$stamp"
fi

conf="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.taldavex.myapplication
EOF
