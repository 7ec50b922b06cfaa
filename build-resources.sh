#!/usr/bin/env bash
# Compiles src/main/res, src/main/assets and the manifest with Debian's aapt into the apk that
# Robolectric loads, each resource under the id that the committed R.java gives it (aapt writes
# no R class), and points Robolectric at that apk. Usage: build-resources.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=$1
MAIN=$PWD/src/main
OUT=$PWD/target/android
rm -rf "$OUT"
mkdir -p "$OUT/pins/values"

# Every type, name and id that R.java gives.
awk '/public static final class/ {t=$5}
     match($0, /int [A-Za-z0-9_]+=0x[0-9a-f]+/) {split(substr($0, RSTART+4, RLENGTH-4), a, "="); print t, a[1], a[2]}' \
    "$MAIN/java/com/cybelio/Activity/R.java" > "$OUT/r-ids.txt"

listed() { # the "type name id" of each resource an apk defines
    aapt dump resources "$1" | sed -n 's/^ *spec resource \(0x[0-9a-f]*\) [^:]*:\([a-z]*\)\/\([A-Za-z0-9_]*\):.*/\2 \3 \1/p'
}

# First pass, unpinned: what res/ defines. Each of those is pinned to its R.java id.
aapt package -f -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" -A "$MAIN/assets" -I "$FRAMEWORK" -F "$OUT/unpinned.ap_"
{
    echo '<resources>'
    listed "$OUT/unpinned.ap_" | while read -r type name _; do
        id=$(awk -v t="$type" -v n="$name" '$1 == t && $2 == n {print $3}' "$OUT/r-ids.txt")
        [ -n "$id" ] || { echo "R.java has no $type/$name" >&2; exit 1; }
        echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
        [ "$type" != id ] || echo "  <item type=\"id\" name=\"$name\"/>" >> "$OUT/pins/values/ids.txt"
    done
    echo '</resources>'
} > "$OUT/pins/values/public.xml"
{ echo '<resources>'; cat "$OUT/pins/values/ids.txt" 2>/dev/null || true; echo '</resources>'; } > "$OUT/pins/values/ids.xml"
rm -f "$OUT/pins/values/ids.txt"

aapt package -f --auto-add-overlay -M "$MAIN/AndroidManifest.xml" -S "$OUT/pins" -S "$MAIN/res" -A "$MAIN/assets" \
    -I "$FRAMEWORK" -F "$OUT/resources.ap_"

# A resource whose id differs from R.java's fails the build.
listed "$OUT/resources.ap_" | while read -r type name id; do
    grep -qx "$type $name $id" "$OUT/r-ids.txt" || { echo "$type/$name got $id, not R.java's id" >&2; exit 1; }
done

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_assets=$MAIN/assets
android_custom_package=com.cybelio.Activity
EOF
