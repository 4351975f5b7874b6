/*
 * Wraps a raw ArrayList of Field objects behind typed methods that cast elements back to Field;
 * NetworkObject reads it by index.
 */
package com.honeywell.bacnetSLATE.xml.networkObjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FieldList {

	private ArrayList list = new ArrayList();
	
	public void addAt(int index, Field field) {
		list.add(index, field);
	}
	
	public boolean add(Field field) {
		return list.add(field);
	}
	
	/**
	 * Matching uses equals, which Field does not override, so contains, indexOf and remove(Field)
	 * find only the same instance.
	 */
	public boolean contains(Field field ) {
		return list.contains(field);
	}
	
	public Field get(int index) {
		return (Field) list.get(index);
	} 
	
	public int indexOf(Field field) {
		return list.indexOf(field);
	}
	
	public boolean isEmpty() {
		return list.isEmpty();
	}
	
	public Iterator iterator() {
		return list.iterator();
	}
	
	public Field remove(int index) {
		return (Field) list.remove(index);
	}
	
	public boolean remove(Field field) {
		return list.remove(field);
	}
	
	public boolean removeAll(Collection collection) {
		return list.removeAll(collection);
	}
	
	public int size() {
		return list.size();
	}
	
	/**
	 * Copies the elements into a new array in list order; an empty list gives a zero-length array.
	 */
	public Field[] toArray() {
		int count = this.size();
		Field []fieldArray = new Field[count];
		for(int i = 0; i < count; i++) {
			fieldArray[i] = this.get(i);
		}
		return fieldArray;
	}
}
