#!/usr/bin/env python3
"""Makes the binary files of the content server stand-in's data set under files/ (run once, from
this folder; needs python3 and ffmpeg). The committed files are what the server serves."""
import json, os, struct, subprocess, zipfile, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, 'files')


def png(path, w, h, rgb):
    """A solid-colour RGB PNG."""
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    write(path, data)
    return data


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


def ffmpeg(*args):
    subprocess.run(['ffmpeg', '-y', '-loglevel', 'error'] + list(args), check=True)


def tone(path, freq, seconds=1):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    ffmpeg('-f', 'lavfi', '-i', 'sine=frequency=%d:duration=%d' % (freq, seconds), '-ac', '1', '-b:a', '24k', path)
    return open(path, 'rb').read()


def still(k):
    return {'a': 0, 'k': k}


def lottie(name, w, h, images, texts, bg=None):
    """A small Lottie animation: the images (id, file, w, h) zoom in, the texts (one layer each, white
    with a black outline, readable on any background) fade in, over 2 s at 30 fps, over a solid
    background of colour bg (e.g. '#d04070') if given."""
    layers, ind = [], 1
    for i, t in enumerate(texts):
        layers.append({'ddd': 0, 'ind': ind, 'ty': 5, 'nm': 'text_%d' % i, 'sr': 1, 'ao': 0, 'ip': 0, 'op': 60, 'st': 0, 'bm': 0,
                       'ks': {'o': {'a': 1, 'k': [{'t': 0, 's': [0], 'i': {'x': [0.5], 'y': [1]}, 'o': {'x': [0.5], 'y': [0]}}, {'t': 20, 's': [100]}]},
                              'r': still(0), 'p': still([w / 2, h * (0.2 + 0.15 * i), 0]), 'a': still([0, 0, 0]), 's': still([100, 100, 100])},
                       't': {'d': {'k': [{'s': {'s': 36, 'f': 'Roboto-Regular', 't': t, 'j': 2, 'tr': 0, 'lh': 43, 'ls': 0, 'fc': [1, 1, 1], 'sc': [0, 0, 0], 'sw': 4, 'of': False}, 't': 0}]},
                             'p': {}, 'm': {'g': 1, 'a': still([0, 0])}, 'a': []}})
        ind += 1
    for asset_id, _, aw, ah in images:
        layers.append({'ddd': 0, 'ind': ind, 'ty': 2, 'nm': asset_id, 'refId': asset_id, 'sr': 1, 'ao': 0, 'ip': 0, 'op': 60, 'st': 0, 'bm': 0,
                       'ks': {'o': still(100), 'r': still(0), 'p': still([w / 2, h / 2, 0]), 'a': still([aw / 2, ah / 2, 0]),
                              's': {'a': 1, 'k': [{'t': 0, 's': [90, 90, 100], 'i': {'x': [0.5] * 3, 'y': [1] * 3}, 'o': {'x': [0.5] * 3, 'y': [0] * 3}},
                                                  {'t': 60, 's': [100, 100, 100]}]}}})
        ind += 1
    if bg:
        layers.append({'ddd': 0, 'ind': ind, 'ty': 1, 'nm': 'background', 'sr': 1, 'ao': 0, 'ip': 0, 'op': 60, 'st': 0, 'bm': 0,
                       'sc': bg, 'sw': w, 'sh': h, 'ks': {'o': still(100), 'r': still(0), 'p': still([w / 2, h / 2, 0]),
                                                          'a': still([w / 2, h / 2, 0]), 's': still([100, 100, 100])}})
    return json.dumps({'v': '5.7.4', 'fr': 30, 'ip': 0, 'op': 60, 'w': w, 'h': h, 'nm': name, 'ddd': 0,
                       'assets': [{'id': a, 'w': aw, 'h': ah, 'u': 'images/', 'p': f, 'e': 0} for a, f, aw, ah in images],
                       'fonts': {'list': [{'fName': 'Roboto-Regular', 'fFamily': 'Roboto', 'fStyle': 'Regular', 'ascent': 75}]},
                       'layers': layers}, separators=(',', ':'))


def zip_file(path, entries):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_DEFLATED) as z:
        for name, data in entries:
            z.writestr(zipfile.ZipInfo(name, (2024, 1, 1, 0, 0, 0)), data, zipfile.ZIP_DEFLATED)


def main():
    tmp = os.path.join(HERE, 'tmp')
    os.makedirs(tmp, exist_ok=True)
    # Category and song category icons, thumbnails, slider images.
    for name, rgb in [('en', (200, 40, 60)), ('fr', (40, 80, 200)), ('de', (230, 180, 20))]:
        png(os.path.join(FILES, 'images/catIcon', name + '.png'), 48, 48, rgb)
    for name, rgb in [('party', (240, 90, 160)), ('calm', (90, 170, 220))]:
        png(os.path.join(FILES, 'upload/songIcon', name + '.png'), 48, 48, rgb)
    for name, rgb in [('reel_cake', (250, 200, 210)), ('reel_balloon', (170, 220, 250)), ('card_flowers', (250, 220, 160)),
                      ('card_heart', (230, 80, 90))]:
        png(os.path.join(FILES, 'upload/image', name + '.png'), 54, 96, rgb)
    for name, rgb in [('name_cake', (250, 190, 120)), ('name_star', (120, 120, 230))]:
        png(os.path.join(FILES, 'upload/images', name + '.png'), 64, 64, rgb)
    for name, rgb in [('slide_1', (255, 140, 0)), ('slide_2', (0, 150, 136))]:
        png(os.path.join(FILES, 'upload/thumbs', name + '.png'), 96, 48, rgb)
    # Two short GIFs, a card preview video, songs.
    ffmpeg('-f', 'lavfi', '-i', 'color=c=red:s=32x32:d=1:r=4,hue=h=t*360', '-loop', '0', os.path.join(FILES, 'upload/image/cake.gif'))
    ffmpeg('-f', 'lavfi', '-i', 'color=c=blue:s=32x32:d=1:r=4,hue=h=t*360', '-loop', '0', os.path.join(FILES, 'upload/image/balloons.gif'))
    os.makedirs(os.path.join(FILES, 'upload/video'), exist_ok=True)
    ffmpeg('-f', 'lavfi', '-i', 'testsrc=s=64x64:d=1:r=5', '-pix_fmt', 'yuv420p', '-c:v', 'libx264', '-crf', '40',
           os.path.join(FILES, 'upload/video/card_preview.mp4'))
    for name, freq in [('party_beat', 330), ('party_bells', 660), ('party_horn', 440), ('calm_piano', 262), ('calm_strings', 196)]:
        tone(os.path.join(FILES, 'upload/audio', name + '.mp3'), freq)
    # Reel templates: template.json, res/data.json, res/images, res/text.txt, audio.mp3.
    for name, rgb, freq in [('reel_cake', (250, 200, 210), 523), ('reel_balloon', (170, 220, 250), 392)]:
        texts = ['Happy Birthday', 'Best Wishes']
        template = {'elements': [{'size': [540, 960], 'editable': 1, 'key': 'image_0', 'image': 'res/images/img_0.png'},
                                 {'size': [540, 540], 'editable': 1, 'key': 'image_1', 'image': 'res/images/img_1.png'}]}
        zip_file(os.path.join(FILES, 'upload/zip', name + '.zip'), [
            ('template.json', json.dumps(template)),
            ('res/data.json', lottie(name, 540, 960, [('image_0', 'img_0.png', 540, 960), ('image_1', 'img_1.png', 540, 540)], texts)),
            ('res/images/img_0.png', png(os.path.join(tmp, 'a.png'), 27, 48, rgb)),
            ('res/images/img_1.png', png(os.path.join(tmp, 'b.png'), 27, 27, (255, 255, 255))),
            ('res/text.txt', '|'.join(texts)),
            ('audio.mp3', tone(os.path.join(tmp, name + '.mp3'), freq, 2))])
    # GIF-with-name themes and greeting card themes: data.json whose text layers hold the item's txt
    # pieces and whose image asset is named by its img.
    # GIF-with-name themes also have a coloured background and their default photo under images/.
    for name, bg, rgb in [('name_cake', '#d04070', (250, 190, 120)), ('name_star', '#3050b0', (120, 120, 230))]:
        zip_file(os.path.join(FILES, 'upload/zip', name + '.zip'), [
            ('data.json', lottie(name, 480, 480, [('image_0', 'photo_1.png', 240, 240)], ['Happy Birthday', 'Dear Friend'], bg)),
            ('images/photo_1.png', png(os.path.join(tmp, name + '.png'), 24, 24, rgb))])
    for name, w, h, texts, img in [('card_flowers', 540, 540, ['Happy Birthday', 'With Love'], 'photo_1.png'),
                                   ('card_heart', 540, 540, ['Many Happy Returns'], None)]:
        images = [('image_0', img, w // 2, h // 2)] if img else []
        # Card themes also hold their image asset where data.json puts it (u + p), at its size.
        photo = [('images/' + img, png(os.path.join(tmp, img), w // 2, h // 2, (255, 240, 200)))] if img and name.startswith('card_') else []
        zip_file(os.path.join(FILES, 'upload/zip', name + '.zip'), [('data.json', lottie(name, w, h, images, texts))] + photo)
    for f in os.listdir(tmp):
        os.remove(os.path.join(tmp, f))
    os.rmdir(tmp)


if __name__ == '__main__':
    main()
