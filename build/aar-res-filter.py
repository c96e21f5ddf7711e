#!/usr/bin/env python3
"""Makes AAR resources digestible for Debian's aapt 1 linked against Debian's
framework-res.apk (Android 10, API 29).  It edits the unpacked copies in
target/aar, never the AAR files.

  * <id name="x"/> becomes <item type="id" name="x"/>: aapt 1 predates the short form.
  * Resource directories qualified -vNN with NN above the framework's API level are
    dropped (values-v31, color-v31, ...): they use framework resources that API 29
    lacks; the unqualified variants stay and are used instead.  A non-values file that
    exists only in such a directory is moved to the directory without the -vNN.
  * <macro name="m">value</macro> (aapt2 only) is inlined: each @macro/m becomes its
    value, and the macro definitions are dropped.
  * format="..." on a framework attribute inside declare-styleable is dropped: aapt 1
    takes a second one ("Attribute android:X has already been defined").
  * References to framework attributes or resources that API 29 does not have
    (android:lStar, @android:color/system_accent1_100, ...) are removed:
      values files: <attr name="android:X"/> inside declare-styleable, and any
      <item>/<color>/<dimen>/... whose name or value is such a reference;
      other XML files: the attribute android:X="..." itself.

usage: aar-res-filter.py framework-res.apk res-dir...
"""
import os
import re
import shutil
import subprocess
import sys


def known_framework(apk):
    out = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
    names = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+):", out))
    api = re.search(r"sdkVersion:'(\d+)'",
                    subprocess.run(["aapt", "dump", "badging", apk], capture_output=True, text=True).stdout)
    return names, int(api.group(1)) if api else 29


REF = re.compile(r"[@?]android:(?:(\w+)/)?([\w.]+)")


def unknown_refs(s, known):
    bad = []
    for typ, name in REF.findall(s):
        key = f"{typ or 'attr'}/{name}"
        if key not in known and not key.startswith("id/"):
            bad.append(key)
    return bad


MACRO = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)


def macros(res):
    """The macros that the values files of res define: name -> fully expanded value."""
    found = {}
    for root, _, files in os.walk(res):
        if os.path.basename(root).startswith("values"):
            for f in files:
                if f.endswith(".xml"):
                    found.update(MACRO.findall(open(os.path.join(root, f), encoding="utf-8").read()))
    for _ in range(10):
        found = {k: re.sub(r"@macro/([\w.]+)", lambda m: found.get(m.group(1), m.group(0)), v.strip())
                 for k, v in found.items()}
    return found


def inline_macros(text, found):
    text = MACRO.sub("", text)
    return re.sub(r"@macro/([\w.]+)", lambda m: found.get(m.group(1), m.group(0)), text)


def filter_values(text, known, log):
    # a fraction held in a dimen (aapt 2 only)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([\d.]+%p?)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[\w.]+")', r"\1\2", text)
    text = re.sub(r'(<attr\s+name="android:[\w.]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def attr_decl(m):
        if f"attr/{m.group(1)}" in known:
            return m.group(0)
        log(f"android:{m.group(1)} (styleable attr)")
        return ""
    text = re.sub(r'[ \t]*<attr\s+name="android:([\w.]+)"\s*/>[ \t]*\n?', attr_decl, text)

    def element(m):
        name = re.search(r'name="android:([\w.]+)"', m.group(2))
        bad = unknown_refs(m.group(3), known)
        if name and f"attr/{name.group(1)}" not in known:
            bad.append(f"attr/{name.group(1)}")
        if bad:
            log(", ".join(sorted(set(bad))))
            return ""
        return m.group(0)
    return re.sub(r'[ \t]*<(item|color|dimen|drawable|string|integer|bool|fraction)\b([^>]*)>(.*?)</\1>[ \t]*\n?',
                  element, text, flags=re.S)


def filter_xml(text, known, log):
    # aapt 2 takes @id/x before any @+id/x; aapt 1 needs the +
    text = re.sub(r'="@id/', '="@+id/', text)
    def attr(m):
        bad = [] if f"attr/{m.group(1)}" in known else [f"attr/{m.group(1)}"]
        bad += unknown_refs(m.group(2), known)
        if bad:
            log(", ".join(sorted(set(bad))))
            return ""
        return m.group(0)
    return re.sub(r'\s+android:([\w.]+)="([^"]*)"', attr, text)


PLACEHOLDER = {"color": '<color name="{0}">#FF808080</color>', "dimen": '<dimen name="{0}">0dp</dimen>',
               "id": '<item type="id" name="{0}"/>', "string": '<string name="{0}"></string>',
               "integer": '<integer name="{0}">0</integer>', "bool": '<bool name="{0}">false</bool>',
               "style": '<style name="{0}"/>', "drawable": '<drawable name="{0}">#00000000</drawable>',
               "attr": '<attr name="{0}" format="reference|color|dimension|integer|boolean|string"/>'}


def add_missing(log, values):
    """--missing: placeholders for the names aapt could not find in a library's resources."""
    names = set(re.findall(r"/target/aar/[^:]+:\d+: error: .*?No resource found that matches the given name"
                           r".*?'[@?](\w+)/([\w.]+)'", open(log, encoding="utf-8").read()))
    names = {(t, n) for t, n in names if t in PLACEHOLDER}
    if not names:
        sys.exit(1)
    text = open(values, encoding="utf-8").read()
    new = "".join("    " + PLACEHOLDER[t].format(n) + "\n" for t, n in sorted(names)
                  if f'name="{n}"' not in text)
    if not new:
        sys.exit(1)
    open(values, "w", encoding="utf-8").write(text.replace("</resources>", new + "</resources>"))
    print(f"aar-res-filter: placeholders for {len(names)} library resource(s) that API 29 lacks")


def main():
    if sys.argv[1] == "--missing":
        return add_missing(sys.argv[2], sys.argv[3])
    known, api = known_framework(sys.argv[1])
    removed = {}

    def log(what):
        removed[what] = removed.get(what, 0) + 1
    dropped_dirs = 0
    for res in sys.argv[2:]:
        if not os.path.isdir(res):
            continue
        for d in sorted(os.listdir(res)):
            m = re.search(r"-v(\d+)(?=$|-)", d)
            if not m or int(m.group(1)) <= api:
                continue
            base = d[:m.start()] + d[m.end():]
            src = os.path.join(res, d)
            if not d.startswith("values"):
                for f in os.listdir(src):
                    if not os.path.exists(os.path.join(res, base, f)):
                        os.makedirs(os.path.join(res, base), exist_ok=True)
                        shutil.move(os.path.join(src, f), os.path.join(res, base, f))
            shutil.rmtree(src)
            dropped_dirs += 1
        found = macros(res)
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                text = original = open(p, encoding="utf-8").read()
                if found:
                    text = inline_macros(text, found)
                if os.path.basename(root).startswith("values"):
                    new = filter_values(text, known, log)
                else:
                    new = filter_xml(text, known, log)
                if new != original:
                    open(p, "w", encoding="utf-8").write(new)
    print(f"aar-res-filter: dropped {dropped_dirs} resource dirs above API {api}"
          + (f"; removed references to framework resources API {api} lacks: "
             + "; ".join(f"{k} x{v}" for k, v in sorted(removed.items())) if removed else ""))


if __name__ == "__main__":
    main()
