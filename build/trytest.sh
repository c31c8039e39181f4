#!/usr/bin/env bash
# Helper for parallel work: copies the work tree to /tmp/try-<name> and runs the given tests there
# (mvn -Dtest=<pattern>), on ports of their own so that several runs can go at once.
# Output: /tmp/try-<name>.test.log; surefire reports in /tmp/try-<name>/target/surefire-reports.
name=${1:?name}; tests=${2:?test pattern}
src=$(cd "$(dirname "$0")/.." && pwd)
dst=/tmp/try-$name
mkdir -p "$dst"
rsync -a --delete --exclude target --exclude .git "$src/" "$dst/"
cd "$dst"
# leave out other helpers' test classes (they may not compile yet): keep the named ones and support classes
for f in $(find src/test/java -name '*.java'); do
  b=$(basename "$f" .java); keep=0
  IFS=',' read -ra pats <<< "$tests"
  for p in "${pats[@]}"; do p=${p%%#*}; [[ $b == $p ]] && keep=1; done
  grep -q '@Test' "$f" || keep=1
  [ $keep = 1 ] || rm "$f"
done
n=$(( $(echo -n "$name" | cksum | cut -d' ' -f1) % 400 * 10 + 20000 ))
mvn -B -o test -Dtest="$tests" -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstub.api.port=$n -Dstub.store.port=$((n+1)) -Dstub.im.port=$((n+2)) -Dstub.ws.port=$((n+3)) \
  > /tmp/try-$name.test.log 2>&1
echo "exit $? — $(grep -E 'Tests run:.*Fail' /tmp/try-$name.test.log | tail -1) (log /tmp/try-$name.test.log)"
