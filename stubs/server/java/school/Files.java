// Stand-in for the school's web server: the files under myschool_files that the rows name.
package school;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Makes the file a row names: a one-page PDF or an image that shows the file's name. */
final class Files {

    private Files() {
    }

    /**
     * Builds the file from its name alone rather than reading a stored file. A .pdf name gives a
     * one-page PDF that shows the name. A .png, .jpg or .jpeg name gives a 120 by 80 image, tinted
     * by the name's hash, with the name drawn on it. Any other name gives null.
     */
    static byte[] file(String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String lower = name.toLowerCase();
        if (lower.endsWith(".pdf")) {
            return pdf(name);
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(name.hashCode() | 0x404040));
            g.fillRect(0, 0, 120, 80);
            g.setColor(Color.BLACK);
            g.drawString(name, 4, 44);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, lower.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        return null;
    }

    /** A one-page PDF whose page shows text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 40 760 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
