#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase initialize) before any compiler.

1. Unpacks the classes of every AAR in target/aars (classes.jar and libs/*.jar) into
   target/classes, where kotlinc, javac and surefire find them.
2. Compiles the resources of the app, of stubs/ and of the AARs with Debian's aapt into
   target/resources.apk, keeping the ids of the committed R.java files (a generated public.xml),
   and compiles the R classes of the libraries into target/classes (no source of the project
   reads them, so the compilers of the build need not see their sources).
3. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest
   and the compiled resources are.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
CLASSES = os.path.join(TARGET, "classes")
AAR_RES = os.path.join(TARGET, "aar-res")
GEN_RES = os.path.join(TARGET, "public-res")
GEN_R = os.path.join(TARGET, "generated-sources", "aapt")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_PACKAGE = "com.obrinix.pomodoro.focus.sessiontimer"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R classes that the repository holds: aapt's copies of them are dropped.
COMMITTED_R = {
    APP_PACKAGE: "src/main/java/com/obrinix/pomodoro/focus/sessiontimer/R.java",
    "com.maxkeppeler.sheets.core": "src/main/java/com/maxkeppeler/sheets/core/R.java",
    "com.maxkeppeler.sheets.duration": "src/main/java/com/maxkeppeler/sheets/duration/R.java",
}
FILE_TYPES = {"anim", "animator", "color", "drawable", "font", "interpolator", "layout", "menu",
              "mipmap", "raw", "xml"}


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.endswith("module-info.class") \
                    or entry.startswith("META-INF/versions/") \
                    or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|MF)$", entry):
                continue
            path = os.path.join(CLASSES, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(entry))


def unpack_aars():
    """Returns the res folders and the packages (with a non-empty R.txt) of the AARs."""
    res_dirs, packages = [], []
    shutil.rmtree(AAR_RES, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for entry in names:
                if entry == "classes.jar" or re.match(r"libs/[^/]+\.jar$", entry):
                    unpack_jar(z.read(entry))
            package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1)
            if "R.txt" in names and z.read("R.txt").strip():
                packages.append(package.decode())
            res = [e for e in names if e.startswith("res/") and not e.endswith("/")]
            for entry in res:
                path = os.path.join(AAR_RES, name, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as out:
                    out.write(fix_res(entry, z.read(entry)))
            if res:
                res_dirs.append(os.path.join(AAR_RES, name, "res"))
    return res_dirs, packages


def fix_res(entry, data):
    """Rewrites what aapt v1 (framework API 29) cannot read in AAR resources."""
    if not entry.endswith(".xml"):
        return data
    text = data.decode("utf-8")
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # Newer than API 29: a local attr keeps the R field name (ColorStateListItem_android_lStar).
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text.encode("utf-8")


def defined_resources(res_dirs):
    """Per type, the names defined in the given res folders, keyed as R spells them ('.' as '_')."""
    found = {}

    def add(kind, name):
        found.setdefault(kind, {})[name.replace(".", "_")] = name

    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split("-")[0]
            for path in glob.glob(os.path.join(res, folder, "*")):
                if kind in FILE_TYPES:
                    add(kind, os.path.basename(path).split(".")[0])
                elif kind == "values":
                    with open(path, encoding="utf-8") as f:
                        text = f.read()
                    for tag, name in re.findall(r'<([a-z-]+)\s+name="([^"]+)"', text):
                        add({"string-array": "array", "integer-array": "array",
                             "declare-styleable": "styleable"}.get(tag, tag), name)
                    for kind_of, name in re.findall(r'<item\s+type="([^"]+)"\s+name="([^"]+)"', text):
                        add(kind_of, name)
                    for name, kind_of in re.findall(r'<item\s+name="([^"]+)"\s+type="([^"]+)"', text):
                        add(kind_of, name)
    return found


def write_public(res_dirs):
    """Pins each committed R id to its resource with <public>, defining the ids themselves."""
    found = defined_resources(res_dirs)
    lines, seen = [], set()
    for rel in COMMITTED_R.values():
        with open(os.path.join(BASE, rel), encoding="utf-8") as f:
            text = f.read()
        for block in re.finditer(r"class (\w+) \{(.*?)\n  \}", text, re.S):
            kind = block.group(1)
            for field, value in re.findall(r"int (\w+) = (0x[0-9a-fA-F]+|\d+);", block.group(2)):
                if (kind, field) in seen:
                    continue
                seen.add((kind, field))
                if kind == "id":
                    lines.append(f'  <item type="id" name="{field}"/>')
                elif field not in found.get(kind, {}):
                    continue
                name = found.get(kind, {}).get(field, field)
                lines.append(f'  <public type="{kind}" name="{name}" id="0x{int(value, 0):08x}"/>')
    os.makedirs(os.path.join(GEN_RES, "values"), exist_ok=True)
    with open(os.path.join(GEN_RES, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + "\n".join(lines)
                + "\n</resources>\n")


def run_aapt(res_dirs, packages):
    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-m", "-J", GEN_R, "-F", os.path.join(TARGET, "resources.apk"), "-0", ""]
    for res in res_dirs:
        cmd += ["-S", res]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    for package in COMMITTED_R:
        shutil.rmtree(os.path.join(GEN_R, *package.split(".")), ignore_errors=True)
    sources = glob.glob(os.path.join(GEN_R, "**", "R.java"), recursive=True)
    subprocess.run(["javac", "-nowarn", "-d", CLASSES] + sources, check=True)


def write_test_config():
    path = os.path.join(CLASSES, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(TARGET, 'resources.apk')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


def main():
    aar_res, packages = unpack_aars()
    own = [os.path.join(BASE, "src", "main", "res"), os.path.join(BASE, "stubs", "res")]
    res_dirs = [d for d in own if os.path.isdir(d)] + aar_res
    write_public(res_dirs)
    run_aapt([GEN_RES] + res_dirs, packages)
    write_test_config()


if __name__ == "__main__":
    main()
