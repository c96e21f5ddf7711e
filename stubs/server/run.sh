#!/bin/sh
# Starts the stand-in server (stubs/server): compiles stubs/server/src with the Kotlin compiler that
# the build already has in the local Maven repository (once, into target/stub-server), then runs it.
# usage: stubs/server/run.sh [port]      (port 0 or none = any free port; it prints "port N")
set -e
here=$(cd "$(dirname "$0")" && pwd)
top=$(cd "$here/../.." && pwd)
m2=${M2_REPO:-$HOME/.m2/repository}
k=$m2/org/jetbrains/kotlin
kx=$m2/org/jetbrains/kotlinx
cp_run=$k/kotlin-stdlib/2.3.10/kotlin-stdlib-2.3.10.jar:$kx/kotlinx-serialization-json-jvm/1.9.0/kotlinx-serialization-json-jvm-1.9.0.jar:$kx/kotlinx-serialization-core-jvm/1.9.0/kotlinx-serialization-core-jvm-1.9.0.jar
cp_kc=$k/kotlin-compiler-embeddable/2.3.10/kotlin-compiler-embeddable-2.3.10.jar:$k/kotlin-stdlib/2.3.10/kotlin-stdlib-2.3.10.jar:$m2/org/jetbrains/annotations/13.0/annotations-13.0.jar:$k/kotlin-script-runtime/2.3.10/kotlin-script-runtime-2.3.10.jar:$k/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$k/kotlin-daemon-embeddable/2.3.10/kotlin-daemon-embeddable-2.3.10.jar:$kx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar
out=$top/target/stub-server
stamp=$out/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$here/src" -newer "$stamp" -name '*.kt' | head -1)" ]; then
  rm -rf "$out" && mkdir -p "$out"
  java -cp "$cp_kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
    -cp "$cp_run" -d "$out" $(find "$here/src" -name '*.kt')
  touch "$stamp"
fi
exec java -Dstub.server.dir="$here" -cp "$out:$cp_run" be.garnolin.streamz.stub.StubServer "${1:-0}"
