/*
 * Stand-in for the app's HTTP API (test tool, not part of the app): picture upload (the
 * multipart POST of utils/upload/UploadWorker) and serving the stored pictures. Seed pictures
 * (seed/...) and the share images (mobile/images/...) are drawn on request.
 */
package stubs.api;

import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.ok;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.api.ApiServer.Handler;
import stubs.api.ApiServer.Reply;
import stubs.api.ApiServer.Req;

final class Pictures {
	static void register(Map<String, Handler> routes) {
		routes.put("uploadPic.do", Pictures::upload);
	}

	private static Reply upload(Req r) {
		r.user();
		String pic = store(r);
		return ok("上传成功", obj("headPic", r.abs(pic), "imageServerUrl", r.imgServer(), "imageUrl", pic));
	}

	/** Stores the "file" part of a multipart body; answers its path under imageServer/. */
	static String store(Req r) {
		String type = r.ex.getRequestHeaders().getFirst("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (!"POST".equals(r.ex.getRequestMethod()) || b < 0) {
			throw fail("请上传图片");
		}
		byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
		byte[] body = r.body;
		int part = indexOf(body, boundary, 0);
		while (part >= 0) {
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), part);
			if (headEnd < 0) {
				break;
			}
			String head = new String(body, part, headEnd - part, StandardCharsets.UTF_8);
			int next = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1))
					.getBytes(StandardCharsets.ISO_8859_1), headEnd);
			if (next < 0) {
				break;
			}
			if (head.contains("name=\"file\"")) {
				byte[] data = new byte[next - headEnd - 4];
				System.arraycopy(body, headEnd + 4, data, 0, data.length);
				if (data.length == 0) {
					break;
				}
				String suffix = head.replaceAll("(?s).*filename=\"[^\"]*\\.([A-Za-z0-9]+)\".*", "$1");
				String name = "up/" + r.st.newId() + "." + (suffix.equals(head) ? "jpg" : suffix.toLowerCase());
				r.st.pictures.put(name, data);
				return name;
			}
			part = next + 2;
		}
		throw fail("没有收到图片");
	}

	static Reply serve(Req r) throws IOException {
		String name = ApiServer.decode(r.path.startsWith("/imageServer/")
				? r.path.substring("/imageServer/".length()) : r.path.substring(1));
		byte[] data = r.st.pictures.get(name);
		if (data == null && (name.startsWith("seed/") || name.startsWith("mobile/images/"))) {
			data = draw(name);
		}
		if (data == null) {
			return ApiServer.text(404, "no picture " + name);
		}
		Reply reply = new Reply();
		String n = name.toLowerCase();
		reply.type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg";
		reply.body = data;
		return reply;
	}

	/** A plain picture for a seed name: a colour from the name with a lighter band. */
	private static byte[] draw(String name) throws IOException {
		BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
		g.setColor(c);
		g.fillRect(0, 0, 480, 320);
		g.setColor(c.brighter());
		g.fillRect(0, 220, 480, 60);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, name.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
		return out.toByteArray();
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
