#!/usr/bin/env bash
# Compiles a private copy of the tree (so several people can check at once) and prints the
# compiler errors, optionally only those in paths matching the grep pattern given as $1.
set -uo pipefail
src=$(cd "$(dirname "$0")/.." && pwd)
dir=/tmp/check-$(id -u)-$$
mkdir -p "$dir"
(cd "$src" && tar cf - --exclude=./target --exclude=./.git .) | tar xf - -C "$dir"
cd "$dir" && mvn -o -q test-compile > "$dir.log" 2>&1
grep -A3 "ERROR.*\.java" "$dir.log" | grep -v "^--" | sed "s|$dir/||" | { if [ -n "${1:-}" ]; then grep -A2 -E "$1"; else cat; fi; } | head -n 400
echo "errors in total: $(grep -c 'ERROR.*\.java' "$dir.log")"
rm -rf "$dir" "$dir.log"
