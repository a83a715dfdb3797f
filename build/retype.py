#!/usr/bin/env python3
"""Build step: swaps the type ids 0x01 and 0x04 of this package's resources, in R and in the resource APK.

aapt v1 insists that attr is the package's first type (0x7f01), while the code names its resources
by the numbers of the original build, which has anim at 0x7f01 and attr at 0x7f04. public.xml pins
attr at 0x7f01 and anim at 0x7f04 with the code's entry numbers; this step swaps the two type ids
everywhere they stand (the type string pool, type chunks, every reference in the table, every
compiled XML, the generated R sources), so that each resource ends up at the value the code uses.
Usage: retype.py RESOURCES_AP R_SOURCE_DIR
"""
import os, re, struct, sys, zipfile

PKG = 0x7f
SWAP = {0x01: 0x04, 0x04: 0x01}


def ref(v):
    if v >> 24 == PKG and (v >> 16) & 0xff in SWAP:
        return (v & 0xff00ffff) | (SWAP[(v >> 16) & 0xff] << 16)
    return v


def patch_u32(b, off):
    struct.pack_into('<I', b, off, ref(struct.unpack_from('<I', b, off)[0]))


def patch_value(b, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if b[off + 3] in (0x01, 0x02, 0x07, 0x08):  # reference, attribute, dynamic reference/attribute
        patch_u32(b, off + 4)


def chunks(b, start, end):
    while start < end:
        typ, hsize, size = struct.unpack_from('<HHI', b, start)
        yield start, typ, hsize, size
        start += size


def patch_type(b, c, hsize):
    count, entries_start = struct.unpack_from('<II', b, c + 12)
    for i in range(count):
        off = struct.unpack_from('<I', b, c + hsize + 4 * i)[0]
        if off == 0xffffffff:
            continue
        e = c + entries_start + off
        esize, flags = struct.unpack_from('<HH', b, e)
        if flags & 0x0001:  # complex: ResTable_map_entry then ResTable_map items
            patch_u32(b, e + 8)
            n = struct.unpack_from('<I', b, e + 12)[0]
            m = e + esize
            for _ in range(n):
                patch_u32(b, m)
                patch_value(b, m + 4)
                m += 12
        else:
            patch_value(b, e + esize)


def patch_table(b):
    _, hsize, size = struct.unpack_from('<HHI', b, 0)
    for p, typ, phsize, psize in chunks(b, hsize, size):
        if typ != 0x0200 or struct.unpack_from('<I', b, p + 8)[0] != PKG:
            continue
        type_strings = p + struct.unpack_from('<I', b, p + 8 + 4 + 256)[0]
        offs = type_strings + struct.unpack_from('<H', b, type_strings + 2)[0]
        first, fourth = struct.unpack_from('<I', b, offs)[0], struct.unpack_from('<I', b, offs + 12)[0]
        struct.pack_into('<I', b, offs, fourth)
        struct.pack_into('<I', b, offs + 12, first)
        for c, ctyp, chsize, csize in chunks(b, p + phsize, p + psize):
            if ctyp in (0x0201, 0x0202) and b[c + 8] in SWAP:
                b[c + 8] = SWAP[b[c + 8]]
            if ctyp == 0x0201:
                patch_type(b, c, chsize)


def patch_xml(b):
    _, hsize, size = struct.unpack_from('<HHI', b, 0)
    for c, typ, chsize, csize in chunks(b, hsize, size):
        if typ == 0x0180:  # resource map: attribute ids
            for o in range(c + chsize, c + csize, 4):
                patch_u32(b, o)
        elif typ == 0x0102:  # start element
            ext = c + chsize
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(acount):
                patch_value(b, ext + astart + i * asize + 12)
        elif typ == 0x0104:  # CDATA
            patch_value(b, c + chsize + 4)


def main(ap, rdir):
    tmp = ap + '.tmp'
    with zipfile.ZipFile(ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                patch_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                patch_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, ap)
    pattern = re.compile(r'0x7f0([14])([0-9a-f]{4})')
    for d, _, files in os.walk(rdir):
        for f in files:
            path = os.path.join(d, f)
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            text = pattern.sub(lambda m: '0x7f0%d%s' % (SWAP[int(m.group(1))], m.group(2)), text)
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
