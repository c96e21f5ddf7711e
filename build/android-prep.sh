#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after dependency:copy-dependencies has
# copied every resolved AAR to target/aars.  It
#   1. unpacks each AAR to target/aar/<name>/ and the classes of its classes.jar
#      (and libs/*.jar) into target/classes, which is on every class path
#      (kotlinc, javac, surefire) - Maven itself never puts an AAR on a class path;
#   2. runs Debian's aapt over src/main/res plus every AAR's res/ (app first, so the
#      app wins), against Debian's framework-res.apk (aapt cannot read android-all),
#      writing R.java for the app package and every AAR package (--extra-packages,
#      the same ids in all of them) to target/generated-sources/r, and the compiled
#      resources + binary manifest to target/resources.ap_ for Robolectric.
# usage: android-prep.sh <basedir> <builddir> <app package> [extra R packages, colon-separated]
set -euo pipefail
base=$1 target=$2 pkg=$3 extra_r=${4:-}
aars=$target/aars aar=$target/aar classes=$target/classes gen=$target/generated-sources/r
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$aar" "$classes" "$gen"

# 1. AAR classes ------------------------------------------------------------
# drop what no longer matches a copied AAR (a version changed)
for d in "$aar"/*/; do
  [ -d "$d" ] && [ ! -f "$aars/$(basename "$d").aar" ] && rm -rf "$d"
done
n=0
mkdir -p "$classes/META-INF/aars"
for f in "$aars"/*.aar; do
  [ -e "$f" ] || continue
  d=$aar/$(basename "$f" .aar)
  # the marker lives in target/classes, so that wiping target/classes alone also re-unpacks
  done_marker=$classes/META-INF/aars/$(basename "$f" .aar)
  if [ ! -f "$done_marker" ] || [ "$f" -nt "$done_marker" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$classes"
    done
    # make the AAR's resources digestible for aapt 1 + API 29 framework-res
    [ -d "$d/res" ] && python3 "$base/build/aar-res-filter.py" "$framework" "$d/res" | sed "s|^|  $(basename "$d"): |" | grep -v 'dropped 0 resource dirs above API [0-9]*$' || true
    touch "$done_marker"
    n=$((n+1))
  fi
done
rm -f "$classes/META-INF/MANIFEST.MF"   # each jar's own, overwritten in turn: meaningless
echo "android-prep: unpacked $n AAR(s) into $classes"

# 2. resources ------------------------------------------------------------
res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
pkgs=()
for d in "$aar"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
done
# the app's other R packages (R classes of its former modules) get the same R too
extra=$(printf '%s\n' "${pkgs[@]}" ${extra_r//:/ } | grep -vx "$pkg" | sort -u | paste -sd: -)
# aapt writes only the app's R; every other package gets a small R whose nested classes
# extend the app's (static fields resolve through the superclass), instead of 170 copies
# of a large R.java
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen" && mkdir -p "$gen"
extra_args=()
# --non-constant-id: R fields not final, like a library's R (ids are not inlined into classes)
# --auto-add-overlay: a resource defined only in an overlay (-S after the first) is added
# aapt 1 cannot see what the AARs define only for API 30+ (dropped above); a name that
# is still referenced gets a neutral placeholder in target/aar-fixes (its own overlay,
# last), found by running aapt again until nothing is missing.
fixes=$target/aar-fixes/res
rm -rf "$target/aar-fixes" && mkdir -p "$fixes/values"
printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n' > "$fixes/values/missing.xml"
for attempt in 1 2 3 4 5 6; do
  if aapt package -f -m --auto-add-overlay --non-constant-id \
      -M "$manifest" "${res_args[@]}" -S "$fixes" "${assets[@]}" \
      -I "$framework" \
      -J "$gen" "${extra_args[@]}" \
      -F "$target/resources.ap_" 2> "$target/aapt.log"; then
    break
  fi
  python3 "$base/build/aar-res-filter.py" --missing "$target/aapt.log" "$fixes/values/missing.xml" || { cat "$target/aapt.log" >&2; exit 1; }
done
[ -f "$target/resources.ap_" ] && ! grep -q "error:" "$target/aapt.log" || { cat "$target/aapt.log" >&2; exit 1; }
python3 - "$gen" "$pkg" "$extra" <<'PY'
import os, re, sys
gen, pkg, extra = sys.argv[1], sys.argv[2], sys.argv[3]
main = os.path.join(gen, *pkg.split("."), "R.java")
text = re.sub(r"public static final class (\w+) \{", r"public static class \1 {", open(main).read())
# framework attributes above API 29 that aar-res-filter.py drops from a styleable, but that the
# AARs' code reads through it (R.styleable.X_android_Y): back into the array with their ids
for styleable, attrs in {"ColorStateListItem": {"lStar": 0x01010647}}.items():
    m = re.search(r"(public static final int\[\] %s = \{)([^}]*)\};" % styleable, text)
    ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
    for name, rid in attrs.items():
        i = sorted(ids + [rid]).index(rid)
        ids.insert(i, rid)
        text = re.sub(r"(public static int %s_\w+ = )(\d+);" % styleable,
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= i)) + ";", text)
        text = text.replace(m.group(0), m.group(0) + "\n        public static int %s_android_%s = %d;" % (styleable, name, i), 1)
    text = text.replace(m.group(1) + m.group(2) + "};", m.group(1) + " " + ", ".join("0x%08x" % v for v in ids) + " };", 1)
open(main, "w").write(text)
types = re.findall(r"public static class (\w+) \{", text)
for p in filter(None, extra.split(":")):
    d = os.path.join(gen, *p.split("."))
    os.makedirs(d, exist_ok=True)
    body = "".join(f"    public static final class {t} extends {pkg}.R.{t} {{ private {t}() {{}} }}\n" for t in types)
    open(os.path.join(d, "R.java"), "w").write(f"package {p};\n\n/** The app's resource ids, under this package's name. */\npublic final class R {{\n{body}}}\n")
PY
echo "android-prep: R.java for $pkg and $(echo "$extra" | tr ':' '\n' | wc -l) library packages; $target/resources.ap_"
