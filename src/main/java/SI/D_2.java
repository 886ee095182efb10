/*
 * Static helpers that read DOM elements: an attribute, the first child element with a tag name,
 * and the text.
 */
package SI;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** DOM helpers. */
public class D_2
{
	public static String getAttribute(Element element, String name)
	{
		// Returns null when the attribute is absent, so callers can tell that case from an
		// attribute set to empty text.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public static Element getChildNodeByTagName(Element element, String tagName)
	{
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && node.getNodeName().equals(tagName))
				return (Element)node;
		return null;
	}

	public static String getValue(Element element)
	{
		return element.getTextContent();
	}
}
