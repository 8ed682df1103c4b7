/*
 * Parses plain text of "name: value" lines into string properties, optionally split into blocks at
 * lines ending in "{" or "}". ConvertTo methods then turn a string value into a typed property: an
 * int, a float, an "x,y" point, an "x,y w,h" rectangle, or a polygon given as space-separated
 * "x,y" pairs. Bad input surfaces as the NumberFormatException or ArrayIndexOutOfBoundsException
 * thrown by the parsing calls.
 */
package jalnoza.games.engine;

import jalnoza.games.ui.shapes.Polygon;
import jalnoza.games.ui.shapes.Rectangle;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class ConfigReader {
	
	public static List<List<Property<String>>> ReadMultiple(String data){
		List<List<Property<String>>> properties = new ArrayList<List<Property<String>>>();
		
		// For example, "a {\nx: 1\n}\n" splits into "a " and "x: 1\n". The header segment has no
		// colon, so it adds an empty list, and the second segment adds a list holding x=1.
		String[] dataSegments = data.split("\\{\\r?\\n|\\}\\r?\\n");
		
		for(String dataSegment : dataSegments) {
			if(dataSegment != null && dataSegment != "" && dataSegment.length() != 0)
				properties.add(Read(dataSegment));
		}
		
		return properties;
	}
	
	/**
	 * Each line "name: value" becomes one property; a last line without a newline counts too.
	 */
	public static List<Property<String>> Read(String data){
		List<Property<String>> properties = new ArrayList<Property<String>>();
		
		StringBuilder stringBuilder = new StringBuilder();
		// Stays null until a colon is seen, so a line with no colon adds nothing.
		String previousName = null;
		char previousChar = ' ';
		
		for(int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);
			
			switch(c){
			// Carriage returns are skipped, so CRLF and LF text parse the same way.
			case '\r':
				break;
			case '\n':
				if(previousName != null) {
					String value = stringBuilder.toString();
					properties.add(new Property<String>(previousName, value));
				}
				
				stringBuilder.delete(0, stringBuilder.length());
				previousName = null;
				break;
			case ':':
				// Each colon moves the text gathered so far into the name. "time: 12:30" therefore
				// gives the name "12" and the value "30".
				previousName = stringBuilder.toString();
				stringBuilder.delete(0, stringBuilder.length());
				break;
			case ' ':
			case '\t':
				// Blanks before the colon are dropped, so names never contain spaces. After the
				// colon, only the blank right after it is skipped: "a:  b" keeps one space, giving
				// the value " b".
				if(previousName != null && previousChar != ':')
					stringBuilder.append(c);
				break;
			default:
				stringBuilder.append(c);
				break;
			}
			
			previousChar = c;
		}
		
		// Emits the last line when the data does not end with a newline.
		if(previousName != null)
			properties.add(new Property<String>(previousName, stringBuilder.toString()));
		
		return properties;
	}
	
	public static Property<Integer> ConvertToInteger(Property<String> property){
		return new Property<Integer>(property.getName(), Integer.parseInt(property.getValue()));
	}
	
	public static Property<Float> ConvertToFloat(Property<String> property){
		return new Property<Float>(property.getName(), Float.parseFloat(property.getValue()));
	}
	
	public static Property<Point> ConvertToPoint(Property<String> property){
		// "3,4" gives Point(3, 4). Blanks around the numbers, as in "3, 4", make parseInt throw.
		String[] parts = property.getValue().split(",");
		
		int x = Integer.parseInt(parts[0]);
		int y = Integer.parseInt(parts[1]);
		
		return new Property<Point>(property.getName(), new Point(x, y));
	}
	
	public static Property<Point2D> ConvertToPoint2D(Property<String> property){
		String[] parts = property.getValue().split(",");
		
		double x = Double.parseDouble(parts[0]);
		double y = Double.parseDouble(parts[1]);
		
		return new Property<Point2D>(property.getName(), new Point2D.Double(x, y));
	}
	
	public static Property<Rectangle> ConvertToRectangle(Property<String> property) {
		// "10,20 30,40" gives x=10, y=20, width=30, height=40. Two spaces in a row leave an empty
		// part, and parseFloat throws on it.
		String[] pointParts = property.getValue().split(" ");
		
		String[] positionParts = pointParts[0].split(",");
		String[] sizeParts = pointParts[1].split(",");
		
		float x = Float.parseFloat(positionParts[0]);
		float y = Float.parseFloat(positionParts[1]);
		float width = Float.parseFloat(sizeParts[0]);
		float height = Float.parseFloat(sizeParts[1]);
		
		return new Property<Rectangle>(property.getName(), new Rectangle(x, y, width, height));
	}
	
	public static Property<Polygon> ConvertToPolygon(Property<String> property){
		Polygon polygon = new Polygon();
		
		// Points are added in text order, so "0,0 1,0 1,1" gives three vertices in that order.
		String[] pointParts = property.getValue().split(" ");
		
		for(String pointPart: pointParts) {
			String[] positionParts  = pointPart.split(",");
			
			double x = Double.parseDouble(positionParts[0]);
			double y = Double.parseDouble(positionParts[1]);
			
			polygon.addPoint(new Point2D.Double(x, y));
		}
		
		return new Property<Polygon>(property.getName(), polygon);
	}
}
