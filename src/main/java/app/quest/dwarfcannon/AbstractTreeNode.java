/*
 * Base for tree nodes that hold a name, a description, a parent link and an enabled flag.
 * Subclasses supply the label and decide whether the node is valid for the game client. A static
 * initializer fills the separator table once, when the class loads, so appendDescription can index
 * it from any instance. appendDescription reads the current description, adds a separator and then
 * appends the new text.
 */
package app.quest.dwarfcannon;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

public abstract
class AbstractTreeNode implements TreeNode
{
	private TreeNode parent;
	/**
	 * Starts false and is only read here, through isEnabled; nothing in this class sets it, so a
	 * subclass has to.
	 */
	protected boolean enabled = false;
	private String name;
	private String description;

 /**
  * Two separators built at class load: index 0 follows an empty existing description and index 1 a
  * non-empty one.
  */
 private static String[] decodedStrings;
private static void initStrings ( ) {
decodedStrings = new String[ (2)]; decodedStrings [ 0 ]= (decodeDes ( ("" ), ("" ) )); decodedStrings [ 1 ]= (decodeXor ( ("" ), ("" ) )); }

@Nullable
@Override
public
String getName ( )
{
	return name;
}

@Override
public
void setName ( final String name ) {
	this.name = name;
}

@Nullable
@Override
public
String getDescription ( )
{
	return description;
}

@Override
public
void setDescription ( final String description ) {
	this.description = description;
}

@Override
public
abstract String getLabel ( );

@Override
public
TreeNode getParent ( )
{
	return parent;
}

@Override
public
void setParent ( final TreeNode parent ) {
	this.parent = parent;
}

@Override
public
abstract boolean isValidFor ( Client client );

public
AbstractTreeNode ( )
{
	parent = null;
}

public
void appendDescription ( final String alt )
{
	// Rebuilds the description as old text, then separator, then alt, and always stores a non-null
	// string. With no prior description and alt "x" the result is "x". With both null it becomes
	// "" rather than null. With a non-empty old description and a null alt, the separator is still
	// appended.
	final StringBuilder newDesc = new StringBuilder ( );
	final String oldDesc = getDescription ( );
	if ( oldDesc != null )
	{
		newDesc.append ( oldDesc );
		newDesc.append ( oldDesc . isEmpty ( ) ? decodedStrings [ 0 ] :
			decodedStrings [ 1 ] );
	}
	if ( alt != null )
	{
		newDesc . append ( alt );
	}
	description = newDesc . toString ( );
}

@Override
public
boolean isEnabled ( ) { return enabled; }

// Base64-decodes the text and XORs it with the repeating key
private static String decodeXor(String text, String key){text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);StringBuilder builder = new StringBuilder();char[] keyChars = key.toCharArray();int keyIndex = 0;char[] chars = text.toCharArray();for(char c : chars) { builder.append((char)(c ^ keyChars[keyIndex % keyChars.length])); keyIndex++; }return String.valueOf(builder);}
// Decrypts Base64 DES ciphertext with a key taken from the first 8 bytes of the key's digest
private static String decodeDes(String text, String key){ try{MessageDigest digest = MessageDigest.getInstance("");byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));keyBytes = Arrays.copyOf(keyBytes, 8);SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");Cipher cipher = Cipher.getInstance("DES");cipher.init(Cipher.DECRYPT_MODE, keySpec);byte[] encrypted = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);}catch (Exception e){e.printStackTrace();return null;}}
static{initStrings();}}
