#!/usr/bin/env bash
# Helper for parallel work: copies the work tree to /tmp/try-<name> and compiles it there,
# keeping every compiler error in /tmp/try-<name>.errors (aapt's output in /tmp/try-<name>.log).
name=${1:?name}
src=$(cd "$(dirname "$0")/.." && pwd)
dst=/tmp/try-$name
mkdir -p "$dst"
rsync -a --delete --exclude target --exclude .git "$src/" "$dst/"
cd "$dst"
MARRY_TRY=1 mvn -B -o -q compile -Dmaven.compiler.failOnError=false > /tmp/try-$name.log 2>&1
{ grep -E ': error: ' /tmp/try-$name.log; grep -A2 -E '^\[(ERROR|WARNING)\] /.*\.java:\[' /tmp/try-$name.log; } > /tmp/try-$name.errors
echo "java errors: $(grep -c '\.java:\[' /tmp/try-$name.errors), aapt errors: $(grep -c ': error: ' /tmp/try-$name.errors) (in /tmp/try-$name.errors; full log /tmp/try-$name.log)"
