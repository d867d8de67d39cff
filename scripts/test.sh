#!/usr/bin/env bash
# Runs tests in a private copy of the tree (so several people can test at once):
#   scripts/test.sh 'LoginTest'        (the -Dtest pattern; empty runs all tests)
# Prints the surefire summary and failures; the full log stays in /tmp/test-<pid>.log.
set -uo pipefail
src=$(cd "$(dirname "$0")/.." && pwd)
dir=/tmp/test-$(id -u)-$$
mkdir -p "$dir"
(cd "$src" && tar cf - --exclude=./target --exclude=./.git .) | tar xf - -C "$dir"
cd "$dir"
if [ -n "${1:-}" ]; then
  mvn -o test -Dtest="$1" -Dsurefire.failIfNoSpecifiedTests=false > "$dir.log" 2>&1
else
  mvn -o test > "$dir.log" 2>&1
fi
rc=$?
grep -E "Tests run:|FAIL|ERROR\]" "$dir.log" | head -60
for f in target/surefire-reports/*.txt; do grep -q "FAILURE\|ERROR" "$f" 2>/dev/null && sed -n 1,60p "$f"; done
mkdir -p "$src/target/screens"; cp -r target/screens/. "$src/target/screens/" 2>/dev/null
echo "exit $rc; full log: $dir.log"
rm -rf "$dir"
