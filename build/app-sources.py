#!/usr/bin/env python3
"""Lays out the source set that the build compiles: every file under src/main/java
except those that build/left-out.txt names, hard-linked (or copied) into
target/app-src, which the pom uses as its source directory.

build/left-out.txt: one first-commit source file a line, its path below
src/main/java, a tab, and why it is still out of the build.  '#' starts a comment.

usage: app-sources.py <basedir> <builddir>
"""
import os
import shutil
import sys


def left_out(path):
    out = {}
    for line in open(path, encoding="utf-8"):
        line = line.rstrip("\n")
        if not line.strip() or line.startswith("#"):
            continue
        name, _, why = line.partition("\t")
        out[name.strip()] = why.strip()
    return out


def main():
    base, target = sys.argv[1], sys.argv[2]
    src = os.path.join(base, "src", "main", "java")
    dst = os.path.join(target, "app-src")
    skip = left_out(os.path.join(base, "build", "left-out.txt"))
    wanted = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel not in skip and f.endswith((".kt", ".java")):
                wanted.add(rel)
    # drop what is no longer wanted, link what is new or changed
    for root, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if os.path.exists(d) and os.path.samefile(s, d):
            continue
        os.makedirs(os.path.dirname(d), exist_ok=True)
        if os.path.exists(d):
            os.remove(d)
        try:
            os.link(s, d)
        except OSError:
            shutil.copy2(s, d)
    print(f"app-sources: {len(wanted)} files in the build, {len(skip)} left out (build/left-out.txt)")


if __name__ == "__main__":
    main()
