#!/bin/sh
# Remakes the tiny test stream of the stand-in server (stubs/server): a 4 s, 96x54 MP4 and its
# one-segment HLS copy, and its DASH copy (downloads: the player library downloads DASH only).
# Needs ffmpeg (apt-get install -y ffmpeg).
set -e
cd "$(dirname "$0")"
ffmpeg -v error -y -f lavfi -i "testsrc=size=96x54:rate=5:duration=4" \
  -f lavfi -i "sine=frequency=440:duration=4:sample_rate=8000" \
  -c:v libx264 -profile:v baseline -preset veryslow -crf 45 -g 20 -pix_fmt yuv420p \
  -c:a aac -b:a 8k -ac 1 -movflags +faststart -shortest stream.mp4
ffmpeg -v error -y -i stream.mp4 -c copy -f hls -hls_time 4 -hls_playlist_type vod \
  -hls_segment_filename 'stream%d.ts' stream.m3u8
ffmpeg -v error -y -i stream.mp4 -c copy -f dash -seg_duration 4 -use_template 1 -use_timeline 0 \
  -init_seg_name 'dash-init-$RepresentationID$.m4s' -media_seg_name 'dash-$RepresentationID$-$Number$.m4s' stream.mpd
# Two qualities for the player's quality menu: a master playlist over the same segment.
cp stream.m3u8 stream-low.m3u8
printf '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-STREAM-INF:BANDWIDTH=20000,RESOLUTION=96x54,CODECS="avc1.42c00a,mp4a.40.2"\nstream.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=10000,RESOLUTION=48x27,CODECS="avc1.42c00a,mp4a.40.2"\nstream-low.m3u8\n' > stream-qualities.m3u8
