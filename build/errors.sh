#!/usr/bin/env bash
# Development aid: compiles the whole tree into a private build dir and lists the compile errors,
# optionally only those in files whose path contains one of the given fragments.
#   build/errors.sh /tmp/build-mine com/caldemex com/LorreLio/instaframe/f/
set -u
dir=$1; shift
cd "$(dirname "$0")/.."
mvn -B -o -q compile -DbuildDir="$dir" > "$dir.log" 2>&1
grep -E '^\[ERROR\] /.*\.java' "$dir.log" | sed 's/^\[ERROR\] //' | sort -u > "$dir.errors"
if [ $# -gt 0 ]; then pat=$(printf '%s\n' "$@" | paste -sd'|'); grep -E "$pat" "$dir.errors"; else cat "$dir.errors"; fi
echo "total errors in tree: $(wc -l < "$dir.errors")" >&2
grep -E 'aapt|error:' "$dir.log" | grep -v '\.java' | head -5 >&2
