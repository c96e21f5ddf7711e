#!/usr/bin/env python3
"""Gradle-like dependency alignment for a Maven build that uses AndroidX AARs.

Why: AndroidX POMs are written for Gradle.
  * They name old minimum versions (material-android 1.12.1 asks for
    foundation-android 1.8.2) and hard ranges ("[1.8.2]"); Gradle takes the
    highest version anybody asks for, Maven takes the nearest and then fails
    with "Could not resolve version conflict".
  * A BOM (compose-bom) manages type jar only; Maven's management key is
    groupId:artifactId:type, so it does nothing for <type>aar</type>.
  * Many POMs name an AAR without <type>aar</type> (androidx.test:core,
    androidx.core:core-ktx, ...); Maven then looks for a .jar that does not
    exist.  (Kotlin-multiplatform "root" modules such as androidx.compose.ui:ui
    do have a .jar, a metadata-only one with no classes, and are left alone.)

What it does: walks the POM graph from the <dependencies> of pom.xml (POMs
come from the local repository; missing ones are fetched with mvn), keeps for
every groupId:artifactId the highest version asked for by a dependency or by a
POM's own <dependencyManagement> (which is how AndroidX writes Gradle's
version constraints into a POM), repeats until stable, then writes
  1. between <!-- aligned:start --> and <!-- aligned:end --> (inside
     <dependencyManagement><dependencies>): one entry per artifact and type,
     plus <exclusions> on the artifacts whose POM names an AAR as a jar;
  2. between <!-- aligned-deps:start --> and <!-- aligned-deps:end --> (inside
     <dependencies>): the AARs that are reachable only through such a jar
     reference, as direct <type>aar</type> dependencies (scope test when only
     test dependencies reach them).
Versions in the pom's own <dependencyManagement> (outside the markers) win,
like Gradle's strictly: pin something there to hold it back.  Provided and
system dependencies are not walked.

usage: python3 build/align-versions.py pom.xml           (print only)
       python3 build/align-versions.py pom.xml -w        (rewrite the marked blocks; or --write)
Re-run it whenever a version or a direct dependency changes.
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

NS = {"m": "http://maven.apache.org/POM/4.0.0"}
REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
SKIP_SCOPES = ("test", "provided", "system", "import")


def log(*a):
    print(*a, file=sys.stderr)


# ---------------------------------------------------------------- versions
_QUAL = {"alpha": 0, "a": 0, "beta": 1, "b": 1, "milestone": 2, "m": 2, "rc": 3, "cr": 3,
         "snapshot": 4, "": 5, "ga": 5, "final": 5, "release": 5, "sp": 6}


def vkey(v):
    m = re.match(r"^(\d+(?:\.\d+)*)(.*)$", v or "")
    if not m:
        return ((0,), (-1, 0, v or ""))
    nums = tuple(int(x) for x in m.group(1).split("."))
    nums = nums + (0,) * (5 - len(nums))
    rest = m.group(2).lstrip("-.").lower()
    qm = re.match(r"^([a-z]*)[-.]?(\d*)", rest)
    q, qn = (qm.group(1), qm.group(2)) if qm else (rest, "")
    return (nums, (_QUAL.get(q, 4), int(qn) if qn else 0, rest))


def clean_version(v):
    """'[1.8.2]' -> '1.8.2'; '[1.2,2)' -> '1.2' (the lowest bound is what was asked for)."""
    if not v:
        return None
    v = v.strip()
    if v[:1] in "[(":
        parts = [p.strip() for p in v[1:-1].split(",")]
        v = parts[0] or parts[-1]
    return v if v and "$" not in v and v != "unspecified" else None


def newer(a, b):
    return a if b is None or vkey(a) > vkey(b) else b


# ---------------------------------------------------------------- POM reading
def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Download POMs (g, a, v): one mvn run for the lot, then one run each for what is left."""
    coords = sorted({c for c in coords if not os.path.exists(pom_path(*c))})
    if not coords:
        return
    log(f"fetching {len(coords)} POMs")
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>tmp</groupId><artifactId>fetch</artifactId><version>1</version>'
                    f'<packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
        subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       capture_output=True, text=True)
    for g, a, v in coords:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                            f"-Dartifact={g}:{a}:{v}:pom"], capture_output=True, text=True)
            if not os.path.exists(pom_path(g, a, v)):
                log(f"  cannot get the POM of {g}:{a}:{v}")


def text(el, tag):
    x = el.find(f"m:{tag}", NS)
    return x.text.strip() if x is not None and x.text else None


def parse_xml(path):
    raw = open(path, encoding="utf-8", errors="replace").read()
    raw = re.sub(r'<project[^>]*>', '<project xmlns="http://maven.apache.org/POM/4.0.0">', raw, count=1)
    return ET.fromstring(raw.encode("utf-8"))


_cache = {}


def model(g, a, v):
    """dict(props, dm, own_dm, deps, packaging) of one POM, parents applied."""
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    if v is None:
        return None
    if not os.path.exists(pom_path(g, a, v)):
        fetch([key])
    if not os.path.exists(pom_path(g, a, v)):
        _cache[key] = None
        return None
    root = parse_xml(pom_path(g, a, v))
    props, dm = {}, {}
    parent = root.find("m:parent", NS)
    if parent is not None:
        pm = model(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        if pm:
            props.update(pm["props"])
            dm.update(pm["dm"])
    props.update({"project.version": v, "pom.version": v, "version": v,
                  "project.groupId": g, "project.artifactId": a})
    pe = root.find("m:properties", NS)
    if pe is not None:
        for c in pe:
            props[c.tag.split("}")[1]] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    own_dm = {}
    for d in root.findall("m:dependencyManagement/m:dependencies/m:dependency", NS):
        dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
        dt = sub(text(d, "type")) or "jar"
        if text(d, "scope") == "import" and dt == "pom":
            im = model(dg, da, clean_version(dv))
            for k, val in (im["dm"] if im else {}).items():
                dm.setdefault(k, val)
        else:
            dm[(dg, da, dt)] = dv
            own_dm[(dg, da)] = dv
    deps = []
    for d in root.findall("m:dependencies/m:dependency", NS):
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dt = sub(text(d, "type")) or "jar"
        dv = sub(text(d, "version")) or dm.get((dg, da, dt))
        excl = {(text(e, "groupId"), text(e, "artifactId")) for e in d.findall("m:exclusions/m:exclusion", NS)}
        deps.append(dict(g=dg, a=da, v=clean_version(dv), type=dt, cls=sub(text(d, "classifier")),
                         scope=text(d, "scope") or "compile",
                         optional=(text(d, "optional") or "false") == "true", excl=excl))
    m = dict(props=props, dm=dm, own_dm=own_dm, deps=deps,
             packaging=text(root, "packaging") or "jar")
    _cache[key] = m
    return m


def is_aar(g, a, v):
    m = model(g, a, v)
    return bool(m) and m["packaging"] == "aar"


def is_kmp_root(g, a, v):
    """A Kotlin-multiplatform root module: its .jar exists (metadata only, no classes)."""
    m = model(g, a, v)
    return bool(m) and any(d["a"] in (a + "-android", a + "-jvm") for d in m["deps"])


def excluded(g, a, excl):
    return any(eg in ("*", g) and ea in ("*", a) for eg, ea in excl)


# ---------------------------------------------------------------- the project POM
START, END = "<!-- aligned:start -->", "<!-- aligned:end -->"
DSTART, DEND = "<!-- aligned-deps:start -->", "<!-- aligned-deps:end -->"


def strip_between(raw, s, e):
    i, j = raw.find(s), raw.find(e)
    return raw[:i + len(s)] + raw[j:] if i >= 0 and j > i else raw


def replace_between(raw, s, e, block, indent):
    i, j = raw.find(s), raw.find(e)
    if i < 0 or j < i:
        sys.exit(f"markers {s} / {e} not found")
    return raw[:i + len(s)] + "\n" + block + ("\n" if block else "") + indent + raw[j:]


def read_project(path):
    raw = strip_between(strip_between(open(path).read(), START, END), DSTART, DEND)
    with tempfile.NamedTemporaryFile("w", suffix=".xml", delete=False) as f:
        f.write(raw)
    root = parse_xml(f.name)
    os.unlink(f.name)
    props = {}
    pe = root.find("m:properties", NS)
    if pe is not None:
        for c in pe:
            props[c.tag.split("}")[1]] = (c.text or "").strip()

    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s

    forced, pinned, boms = {}, set(), []
    for d in root.findall("m:dependencyManagement/m:dependencies/m:dependency", NS):
        g, a = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        if text(d, "scope") == "import":
            boms.append((g, a, sub(text(d, "version"))))
            continue
        forced[(g, a)] = sub(text(d, "version"))
        pinned.add((g, a, sub(text(d, "type")) or "jar"))
    # an imported BOM pins every artifact it names, whatever the type (Gradle's platform());
    # Maven itself applies it to type jar only, the generated block covers the AARs
    for g, a, v in boms:
        bm = model(g, a, v)
        for (bg, ba, _bt), bv in (bm["dm"] if bm else {}).items():
            if bv and (bg, ba) not in forced:
                forced[(bg, ba)] = bv
    deps = []
    for d in root.findall("m:dependencies/m:dependency", NS):
        scope = text(d, "scope") or "compile"
        if scope in ("provided", "system"):
            continue
        g, a = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        excl = {(text(e, "groupId"), text(e, "artifactId")) for e in d.findall("m:exclusions/m:exclusion", NS)}
        deps.append(dict(g=g, a=a, v=forced.get((g, a)) or sub(text(d, "version")),
                         type=sub(text(d, "type")) or "jar", cls=sub(text(d, "classifier")),
                         scope=scope, optional=False, excl=excl))
    return deps, forced, pinned


# ---------------------------------------------------------------- resolution
def main():
    pom = sys.argv[1]
    roots, forced, pinned = read_project(pom)
    selected = {}

    def ver(ga):
        return forced.get(ga) or selected.get(ga)

    for d in roots:
        selected[(d["g"], d["a"])] = d["v"]

    def walk(honour_jar_refs, drop_edges=frozenset()):
        """Visits the graph at the selected versions.  Yields (parent, child-dict, root-scope)."""
        seen = set()
        queue = [(None, d, set(d["excl"]), d["scope"]) for d in roots]
        while queue:
            parent, d, excl, rscope = queue.pop(0)
            ga = (d["g"], d["a"])
            yield parent, d, rscope
            v = ver(ga)
            if (ga, v, rscope) in seen:
                continue
            seen.add((ga, v, rscope))
            m = model(d["g"], d["a"], v)
            if m is None:
                continue
            for c in m["deps"]:
                if c["optional"] or c["scope"] in SKIP_SCOPES or not c["v"]:
                    continue
                if excluded(c["g"], c["a"], excl) or (ga, (c["g"], c["a"])) in drop_edges:
                    continue
                queue.append((ga, c, excl | c["excl"], rscope))

    for rnd in range(40):
        changed = False
        present = set()
        constraints = {}
        fetch([(d["g"], d["a"], ver((d["g"], d["a"]))) for _, d, _ in walk(True)
               if ver((d["g"], d["a"]))])
        for parent, d, _ in walk(True):
            ga = (d["g"], d["a"])
            present.add(ga)
            if parent is not None:
                nv = newer(d["v"], selected.get(ga))
                if nv != selected.get(ga):
                    selected[ga], changed = nv, True
            m = model(d["g"], d["a"], ver(ga))
            for cga, cv in (m["own_dm"] if m else {}).items():
                cv = clean_version(cv)
                if cv:
                    constraints[cga] = newer(cv, constraints.get(cga))
        for ga, cv in constraints.items():
            if ga in present and newer(cv, selected.get(ga)) != selected.get(ga):
                selected[ga], changed = cv, True
        log(f"round {rnd}: {len(present)} artifacts")
        if not changed:
            break

    # jar references to plain AARs: exclude them where they are named, add the AAR directly
    drop, excl_on = set(), {}
    need = {}            # (g,a) -> root scope reaching it through any edge
    types = {}
    for parent, d, rscope in walk(True):
        ga = (d["g"], d["a"])
        v = ver(ga)
        if rscope != "test" or ga not in need:
            need[ga] = rscope
        if parent is not None and d["type"] == "jar" and is_aar(d["g"], d["a"], v) \
                and not is_kmp_root(d["g"], d["a"], v):
            drop.add((parent, ga))
            excl_on.setdefault(parent, set()).add(ga)
        else:
            types.setdefault(ga, set()).add((d["type"], d["cls"]))
    # the AARs cut off that way come back as direct dependencies, with their own subtrees
    add_direct = []
    for _ in range(10):
        reached = {(d["g"], d["a"]) for _, d, _ in walk(False, frozenset(drop))}
        missing = [ga for ga in need if ga not in reached]
        dropped = sorted({t for (_, t) in drop if t in missing})
        if not dropped:
            break
        for ga in dropped:
            add_direct.append(ga)
            types.setdefault(ga, set()).add(("aar", None))
            roots.append(dict(g=ga[0], a=ga[1], v=ver(ga), type="aar", cls=None,
                              scope="compile" if need[ga] != "test" else "test",
                              optional=False, excl=set()))
    reached = {(d["g"], d["a"]) for _, d, _ in walk(False, frozenset(drop))}
    for ga in need:
        if ga not in reached:
            log(f"WARNING: {ga[0]}:{ga[1]} is no longer reached; add it by hand if needed")
    add_direct.sort()

    out = ["      <!-- generated by build/align-versions.py (highest version wins, as in Gradle); "
           "do not edit by hand, re-run the script -->"]
    for ga in sorted(set(selected) | set(types)):
        g, a = ga
        v = ver(ga)
        if v is None:
            continue
        for t, cls in sorted(types.get(ga, set()), key=lambda x: (x[0], x[1] or "")):
            if (g, a, t) in pinned:
                continue
            ex = ""
            if ga in excl_on:
                ex = "<exclusions>" + "".join(
                    f"<exclusion><groupId>{eg}</groupId><artifactId>{ea}</artifactId></exclusion>"
                    for eg, ea in sorted(excl_on[ga])) + "</exclusions>"
            c = f"<classifier>{cls}</classifier>" if cls else ""
            tt = f"<type>{t}</type>" if t != "jar" else ""
            out.append(f"      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                       f"<version>{v}</version>{tt}{c}{ex}</dependency>")
        # an artifact pinned by hand but named as a jar of an AAR still needs the exclusions
        if ga in excl_on and all((g, a, t) in pinned for t, _ in types.get(ga, set())):
            log(f"NOTE: add these exclusions to your own entry for {g}:{a}: {sorted(excl_on[ga])}")
    dout = ["    <!-- generated by build/align-versions.py: AARs that POMs name only as jars -->"]
    for g, a in add_direct:
        sc = "" if need[(g, a)] != "test" else "<scope>test</scope>"
        dout.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                    f"<type>aar</type>{sc}</dependency>")
    if "--write" in sys.argv or "-w" in sys.argv:
        raw = open(pom).read()
        raw = replace_between(raw, START, END, "\n".join(out), "      ")
        raw = replace_between(raw, DSTART, DEND, "\n".join(dout) if add_direct else "", "    ")
        open(pom, "w").write(raw)
        log(f"wrote {len(out) - 1} managed entries and {len(add_direct)} direct AARs into {pom}")
    else:
        print("\n".join(out))
        print("\n".join(dout))


if __name__ == "__main__":
    main()
