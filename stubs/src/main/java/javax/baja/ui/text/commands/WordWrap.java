// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.text.commands;

/** Word wrapping of plain text. */
public class WordWrap
{
  /** Breaks each line of text at spaces so that no line is longer than width where a break is possible. */
  public static String wrap(String text, int width)
  {
    if (text == null) return null;
    StringBuffer out = new StringBuffer();
    String[] lines = text.split("\n", -1);
    for (int l = 0; l < lines.length; ++l)
    {
      if (l > 0) out.append('\n');
      String[] words = lines[l].split(" ", -1);
      int len = 0;
      for (int w = 0; w < words.length; ++w)
      {
        String word = words[w];
        if (w > 0)
        {
          if (len > 0 && len + 1 + word.length() > width) { out.append('\n'); len = 0; }
          else { out.append(' '); len++; }
        }
        out.append(word);
        len += word.length();
      }
    }
    return out.toString();
  }
}
