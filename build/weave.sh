#!/bin/bash
# Weaves auto-tracking's aspect (com.talreren.autotrack.core.internal.aop.TrackAspect) into the app's own classes,
# target/classes/com/talreren, with ajc; the libraries' classes beside them stay as they are.
# $1: the compile class path (kotlin.classpath in pom.xml).
set -e
T="$(cd "$(dirname "$0")/.." && pwd)/target"
rm -rf "$T/weave-in" && mkdir -p "$T/weave-in/com"
mv "$T/classes/com/talreren" "$T/weave-in/com/"
java -Xmx2g -cp "$T/aspectj/aspectjtools.jar" org.aspectj.tools.ajc.Main -17 -Xlint:ignore \
  -inpath "$T/weave-in" -cp "$T/classes:$1" -d "$T/classes"
