#!/usr/bin/env python3
"""Finds which sources compile, and writes the rest into the pom's exclude lists.

Compiles every source under src/main/java and stubs/java (with the R that build/android.sh
generated) by javac, drops each file javac reports an error in, and repeats until what is left
compiles; then does the same for the tests (src/test/java and the API stand-in) against what is
left. The dropped files go between the EXCLUDES and TEST EXCLUDES markers of pom.xml. Run
`mvn generate-sources` first; `--check` only prints the files that would be excluded (both write target/excluded.txt).
"""
import os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
main_roots = [os.path.join(base, r) for r in ("src/main/java", "stubs/java", "target/generated-sources/r")]
test_roots = [os.path.join(base, r) for r in ("src/test/java", "stubs/server/src/main/java")]


def classpath():
    out = os.path.join(base, "target", "classpath.txt")
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + out,
                    "-Dmdep.includeScope=test"], cwd=base, check=True, stdout=subprocess.DEVNULL)
    return os.path.join(base, "target", "classes") + os.pathsep + open(out).read().strip()


def sources(roots):
    found = []
    for root in roots:
        for d, _, files in os.walk(root):
            found += [os.path.join(d, f) for f in files if f.endswith(".java")]
    return sorted(found)


def failing(files, cp, out):
    with tempfile.NamedTemporaryFile("w", suffix=".txt") as args:
        args.write("\n".join(files))
        args.flush()
        run = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8",
                              "-Xmaxerrs", "100000", "-proc:none", "-d", out, "-cp", cp, "@" + args.name],
                             capture_output=True, text=True)
    bad = set(re.findall(r"^(/\S+?\.java):\d+: error", run.stdout + run.stderr, re.M))
    if run.returncode and not bad:
        sys.exit(run.stdout + run.stderr)
    return bad


def fixpoint(files, cp, out):
    excluded = set()
    while files:
        bad = failing(files, cp, out)
        if not bad:
            break
        excluded |= bad
        files = [f for f in files if f not in bad]
        print(f"{len(bad)} more excluded, {len(files)} left", file=sys.stderr)
    return files, excluded


def relative(files, roots):
    return sorted(os.path.relpath(f, next(r for r in roots if f.startswith(r + os.sep))) for f in files)


def write(text, marker, rel, tag):
    start, end = text.index(f"<!-- {marker} BEGIN"), text.index(f"<!-- {marker} END")
    start = text.index("\n", start) + 1
    lines = "".join(f"            <{tag}>{r}</{tag}>\n" for r in rel)
    return text[:start] + lines + "            " + text[end:]


def main():
    cp = classpath()
    with tempfile.TemporaryDirectory() as out, tempfile.TemporaryDirectory() as test_out:
        everything = sources(main_roots)
        kept, excluded = fixpoint([f for f in everything if not f.endswith(".2.java")], cp, out)
        excluded |= set(f for f in everything if f.endswith(".2.java"))
        kept_tests, excluded_tests = fixpoint(sources(test_roots), out + os.pathsep + cp, test_out)
    rel, rel_tests = relative(excluded, main_roots), relative(excluded_tests, test_roots)
    report = "\n".join(rel + ["-- tests:"] + rel_tests) + "\n"
    open(os.path.join(base, "target", "excluded.txt"), "w").write(report)
    if "--check" in sys.argv:
        print(report, end="")
        return
    pom = os.path.join(base, "pom.xml")
    text = write(open(pom).read(), "EXCLUDES", rel, "exclude")
    text = write(text, "TEST EXCLUDES", rel_tests, "testExclude")
    open(pom, "w").write(text)
    print(f"{len(rel)} excluded, {len(kept)} compile; tests: {len(rel_tests)} excluded, {len(kept_tests)} compile")


main()
